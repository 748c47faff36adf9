// Stand-in for showcaseview's PointerType (not served): circle draws a dot on the target joined to the text box.
package smartdevelop.ir.eram.showcaseviewlib.config;

public enum PointerType { circle }
