// Stand-in for showcaseview's Gravity (not served): auto puts the text box on the roomier side of the target.
package smartdevelop.ir.eram.showcaseviewlib.config;

public enum Gravity { auto }
