// Stand-in for showcaseview's Gravity (not served).
package smartdevelop.ir.eram.showcaseviewlib.config;

public enum Gravity { auto }
