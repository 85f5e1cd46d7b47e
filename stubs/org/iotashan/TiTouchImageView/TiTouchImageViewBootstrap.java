// Stand-in for the external module org.iotashan.TiTouchImageView's bootstrap (not served by any registry): empty.
package org.iotashan.TiTouchImageView;

public final class TiTouchImageViewBootstrap {
}
