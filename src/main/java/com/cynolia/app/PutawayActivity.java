/*
 * Reuses the putaway/out-remind layout without views, listeners or start-up work of its own, and
 * only installs PutawayHandler as the inherited handler.
 */
package com.cynolia.app;

public class PutawayActivity extends BaseActivity {

	@Override
	public void initEvents() {
		
	}

	@Override
	public int getLayoutId() {
		
		return R.layout.activity_putaway_or_outremind;
	}

	@Override
	public void initViews() {

	}

	@Override
	public void initData() {

		handler = new PutawayHandler(this);
	}

	@Override
	public void initListeners() {

	}

}
