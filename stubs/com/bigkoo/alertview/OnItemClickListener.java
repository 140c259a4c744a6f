// Stand-in for bigkoo AlertView (com.bigkoo.alertview), not served by any registry: button tap callback;
// position indexes the destructive items then the other items, AlertView.CANCELPOSITION is the cancel button.
package com.bigkoo.alertview;

public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
