// Stand-in for showcaseview's DismissType (not served).
package smartdevelop.ir.eram.showcaseviewlib.config;

public enum DismissType { anywhere }
