// Stand-in for the textlink span helper (com.textlink.span), not served by any registry: link tap callback.
package com.textlink.span;

public interface OnLinkClickListener {
    void onLinkClick(LinkSpec linkSpec);
}
