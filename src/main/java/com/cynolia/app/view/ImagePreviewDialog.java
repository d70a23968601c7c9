/*
 * Full-screen image viewer that pages through a list of images and lets the user mark each one
 * selected. The caller's boolean array is kept by reference and updated in place, so the caller
 * sees the picks once the dialog closes. show must run before the methods that touch views,
 * because it creates the dialog and finds those views. The pager adapter, click listener and
 * page-change listener then read and write this object's package-private fields directly.
 */
package com.cynolia.app.view;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.image.loader.ImageLoader;
import com.cynolia.app.R;
import com.cynolia.app.download.AppUtils;

import java.util.ArrayList;

public class ImagePreviewDialog {

	Dialog dialog;

	Context context;

	/**
	 * Index of the image on screen, kept in step by the page-change listener.
	 */
	int position = 0;

	ArrayList images;
	
	int count;
	
	ImageLoader imageLoader;
	
	ImageButton selectButton,closeButton;
	Button confirmButton;
	TextView titleView;
	
	/**
	 * Needs at least as many entries as there are images, because updateConfirmText reads one
	 * entry per image.
	 */
	boolean[] selected;
	
	ViewPager viewPager;

	/**
	 * 构造方法
	 * @param context 上下文
	 * @param images 图片列表
	 * @param position 选中的位置
	 */
	public ImagePreviewDialog(Context context, ArrayList images, int position,boolean[]selected) {
		imageLoader=AppUtils.getCache(context, 3);
		imageLoader.setLoadingImage(R.drawable.image_working);
		this.selected=selected;
		this.context = context;
		this.position = position;
		this.images = images;
		this.count=images.size();
	}

	/**
	 * 创建对话框
	 * @return 图片预览对话框对象
	 */
	public Dialog show() {
		dialog = new Dialog(context, R.style.dialog_fullscreen);
		dialog.setContentView(R.layout.dialog_preview_image);

		WindowManager.LayoutParams p = dialog.getWindow().getAttributes();

		p.height = WindowManager.LayoutParams.MATCH_PARENT;
		p.width = WindowManager.LayoutParams.MATCH_PARENT;
		
		closeButton=(ImageButton)dialog.findViewById(R.id.imageButton_close);
		selectButton=(ImageButton)dialog.findViewById(R.id.imageButton_select);
		confirmButton=(Button)dialog.findViewById(R.id.button_confirm);
		titleView=(TextView)dialog.findViewById(R.id.textview_title);
		viewPager=(ViewPager)dialog.findViewById(R.id.viewPager);
		
		viewPager.setAdapter(new PreviewPagerAdapter(this));
		//同步选择状态
		syncSelectState();
		//更新确定按钮文字
		updateConfirmText();
		bindListeners();
		return dialog;
	}
	
	/**
	 * 同步图片的选择状态
	 */
	public void syncSelectState() {
		// show calls this before the listeners are bound, so moving the pager here does not reach
		// the page-change listener.
		selectButton.setSelected(selected[position]);
		updateTitle();
		viewPager.setCurrentItem(position);
	}
	
	/**
	 * 更新标题
	 */
	public void updateTitle(){
		StringBuilder builder=new StringBuilder();
		// Shows a one-based index: position 2 of 5 images reads "3/5".
		builder.append(position+1).append("/").append(count);
		titleView.setText(builder.toString());
	}
	
	/**
	 *获取选择处图片数量
	 * @return 选择图片数量
	 */
	public int getSelectedCount() {
		// Counts every entry of selected, including any past the image count, unlike
		// updateConfirmText.
		int count=0;
		for(boolean isSelected:selected){
			if(isSelected){
				count++;
			}
		}
		return count;
	}

	/**
	 * 更新确定按钮提示文字
	 */
	public void updateConfirmText() {
		int count=0;
		for(int i=0;i<this.count;i++){
			if(selected[i]){
				count++;
			}
		}
		// With nothing picked the label reads 取消, otherwise 确定 with the count, for example
		// "确定(3)".
		if(count==0){
			confirmButton.setText("取消");
		}else{
			confirmButton.setText("确定("+count+")");
		}
	}
	
	/**
	 * 绑定事件监听
	 */
	public void bindListeners() {
		PreviewClickListener clickListener=new PreviewClickListener(this);
		closeButton.setOnClickListener(clickListener);
		selectButton.setOnClickListener(clickListener);
		confirmButton.setOnClickListener(clickListener);
		viewPager.setOnPageChangeListener(new PreviewPageChangeListener(this));
	}

}
