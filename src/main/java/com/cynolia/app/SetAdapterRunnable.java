package com.cynolia.app;

import com.cynolia.app.adapter.PutawayAdapter2;

/**
 * Loads the named category, then attaches the given adapter to the activity's list view.
 */
class SetAdapterRunnable implements Runnable {

	final PutawayCategoryLoader loader;
	private final PutawayAdapter2 adapter;
	private final String categoryName;

	SetAdapterRunnable(PutawayCategoryLoader loader, String categoryName,
			PutawayAdapter2 adapter) {
		this.loader = loader;
		this.categoryName = categoryName;
		this.adapter = adapter;
	}

	@Override
	public void run() {
		loader.activity.categoryHelper.loadCategory(loader.activity.contextHolder
				.getContext(), categoryName);

		// Attached only after loadCategory returns, so the category is loaded first.
		loader.activity.listView.setAdapter(adapter);
	}

}
