// Stand-in for the external module ti.imagefactory's bootstrap (not served by any registry): empty.
package ti.imagefactory;

public final class ImageFactoryBootstrap {
}
