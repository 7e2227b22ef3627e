// Stand-in for Fragmentation (me.yokeyword:fragmentationx) ISupportFragment: a fragment that
// Fragmentation's activities and fragments start, show, hide and pop.
package me.yokeyword.fragmentation;

public interface ISupportFragment {
    void onSupportVisible();

    void onSupportInvisible();

    boolean isSupportVisible();

    boolean onBackPressedSupport();
}
