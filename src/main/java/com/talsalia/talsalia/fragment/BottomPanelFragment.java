package com.talsalia.talsalia.fragment;

/**
 * The viewer's bottom panel: the anchor's, a talk button that opens the input panel.
 */
public class BottomPanelFragment extends AnchorBottomPanelFragment {
}
