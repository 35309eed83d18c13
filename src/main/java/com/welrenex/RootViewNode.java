/*
 * ViewNode wrapping one Android view together with its NodeContainer. get returns that view, and
 * getRootNode builds a new node around the view's root view that shares the same container.
 */
package com.welrenex;

import android.view.View;

public class RootViewNode implements ViewNode {
	public final View view;
	public final NodeContainer container;

	public RootViewNode(NodeContainer inContainer, View inView) {
		container = inContainer;
		view = inView;
	}

	@Override
	public Object get() {
		return getView();
	}

	public View getView() {
		return view;
	}

	@Override
	public ViewNode getRootNode() {
		View root = view.getRootView();
		return new RootViewNode(container, root);
	}
}
