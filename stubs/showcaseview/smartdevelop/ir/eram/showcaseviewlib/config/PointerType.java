// Stand-in for showcaseview's PointerType (not served).
package smartdevelop.ir.eram.showcaseviewlib.config;

public enum PointerType { circle }
