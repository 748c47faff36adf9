// Stand-in for showcaseview's DismissType (not served): anywhere closes the guide on any tap.
package smartdevelop.ir.eram.showcaseviewlib.config;

public enum DismissType { anywhere }
