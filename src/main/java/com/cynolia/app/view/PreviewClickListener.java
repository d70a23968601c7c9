/*
 * Handles the three buttons of the image preview dialog: confirm and close both just dismiss it,
 * and select toggles the current image while keeping at most nine picked.
 */
package com.cynolia.app.view;

import android.view.View;
import android.widget.Toast;

import com.cynolia.app.R;

class PreviewClickListener implements View.OnClickListener{

	final ImagePreviewDialog owner;
	
	PreviewClickListener(ImagePreviewDialog owner){
		this.owner=owner;
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		//确定
		case R.id.button_confirm:
			owner.dialog.dismiss();
			break;
		//关闭对话框
		case R.id.imageButton_close:
			owner.dialog.dismiss();
			break;
		//选择图片
		case R.id.imageButton_select:
			// At 9 picks only unselecting still works; a tenth pick shows a toast and leaves
			// selected unchanged.
			if(owner.getSelectedCount()<9){
			v.setSelected(!v.isSelected());
			owner.selected[owner.position]=v.isSelected();
			owner.updateConfirmText();
			}else if(v.isSelected()){//已经选中，则取消选中
				v.setSelected(false);
				owner.selected[owner.position]=v.isSelected();
				owner.updateConfirmText();
			}else{
				Toast.makeText(owner.context, "只能选择9张图片", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

}
