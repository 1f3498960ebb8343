/*
 * Overlay that shows either a spinning loading indicator with a message or a numeric progress bar,
 * and swallows touches while it is visible. It starts out GONE. show switches it to the spinner
 * and showProgress switches it to the bar, each setting the other sub-view to GONE. The bar
 * reports to a ProgressListener, which posts a delayed hide through this layer's handler once the
 * bar reports two equal values.
 */
package com.ixdevia.iwan2.common.app.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixdevia.iwan2.R;
import com.ixdevia.iwan2.util.LogUtils;
import dolphin.tools.util.StringUtil;
import dolphin.tools.common.widget.NumberProgressBar;

/**
 * 加载对话框
 * 
 * 
 */
public class MatteLayer extends FrameLayout {

	private TextView messageText;
	private View loadingView, animatedView;
	private View progressView;
	private TextView progressText;
	private NumberProgressBar progressBar;
	Handler handler;

	public MatteLayer(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(getContext()).inflate(R.layout.layout_matte_layer,
				this);
		initViews();
		setVisibility(View.GONE);
		// The interceptor consumes every touch, so views beneath the layer cannot be tapped while
		// it is shown.
		setOnTouchListener(new TouchInterceptor(this));

		// ProgressListener posts its delayed dismiss through this handler.
		handler = new Handler();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		super.onLayout(changed, left, top, right, bottom);

	}

	/**
	 * 初始控件
	 */
	private void initViews() {
		loadingView = findViewById(R.id.layout_loading);
		animatedView = findViewById(R.id.icon_loading);
		messageText = (TextView) findViewById(R.id.loading_message);

		progressView = findViewById(R.id.layout_progress);
		progressBar = (NumberProgressBar) findViewById(R.id.progress_number_loading);
		progressBar.setOnProgressBarListener(new ProgressListener(this));
		progressText = (TextView) findViewById(R.id.progress_text);
	}

	/**
	 * 是否显示转圈蒙版层
	 * 
	 * @return true:显示 false:不显示
	 */
	public boolean isLoadingShown() {
		// isShown is true only if this view and all its ancestors are visible, so it returns false
		// whenever the layer itself is GONE.
		return loadingView.isShown();
	}

	/**
	 * 是否显示进度条蒙版层
	 * 
	 * @return true:显示 false:不显示
	 */
	public boolean isProgressShown() {
		return progressView.isShown();
	}

	/**
	 * 显示转圈蒙版层，使用默认提示信息
	 * 
	 * @param isShow
	 */
	public void show(boolean isShow) {
		show(isShow, getResources().getString(R.string.loading));
	}

	/**
	 * 显示转圈蒙版层
	 * 
	 * @param isShow
	 * @param message
	 *            提示信息
	 */
	public void show(boolean isShow, String message) {
		// Hiding acts only if the spinner is currently shown. For example, show(false) while the
		// progress bar is up leaves the layer untouched.
		if (isShow || isLoadingShown()) {
			setVisibility(isShow ? View.VISIBLE : View.GONE);
			loadingView.setVisibility(View.VISIBLE);
			progressView.setVisibility(View.GONE);
			if (isShow) {
				Animation animation = AnimationUtils.loadAnimation(getContext(),
						R.anim.loading_animation);
				animation.setInterpolator(new LinearInterpolator());
				animatedView.startAnimation(animation);

				// An empty message hides the text view rather than showing a blank line.
				if (StringUtil.isEmpty(message)) {
					messageText.setVisibility(View.GONE);
				} else {
					messageText.setVisibility(View.VISIBLE);
					messageText.setText(message);
				}

			} else
				animatedView.clearAnimation();
		}
	}
	
	/**
	 * 返回当前的进度
	 * 
	 * @return int
	 */
	public int getProgressBarProgress() {
		return progressBar.getProgress();
	}
	
	/**
	 * 显示进度条蒙版层，使用默认提示信息
	 * 
	 * @param isShow
	 * @return 返回进度
	 */
	public int showProgress(boolean isShow, int progress) {
		return showProgress(isShow, progress, getResources().getString(R.string.loading));
	}

	/**
	 * 显示进度条蒙版层
	 * 
	 * @param isShow
	 * @param message
	 *            提示信息
	 * @return 返回进度
	 */
	public int showProgress(boolean isShow, int progress, String message) {
		
		LogUtils.log(MatteLayer.class.getSimpleName() + " progress = " + progress, LogUtils.getCallerInfo());
		LogUtils.log("isShow = " + isShow + " ; isShowingProgressBarMatteLayer() = " + isProgressShown(), LogUtils.getCallerInfo());
		
		// Unlike show, this hides unconditionally and also switches the layer over to its progress
		// view.
		setVisibility(isShow ? View.VISIBLE : View.GONE);
		loadingView.setVisibility(View.GONE);
		progressView.setVisibility(View.VISIBLE);
		
		if(isShow)
		{
			if (StringUtil.isEmpty(message)) {
				progressText.setVisibility(View.GONE);
			} else {
				progressText.setVisibility(View.VISIBLE);
				progressText.setText(message);
			}
			// The bar is updated only when the value differs, so repeated calls with 40 leave it
			// alone.
			if(progressBar.getProgress() != progress)
			{
				if(progress == 0)
				{
					progressBar.updateProgress(true, 0);
				}
				else
				{
					progressBar.updateProgress(true, progress);
				}
			}
		}
		else
		{
			progressBar.updateProgress(false, 0);
		}
		
		// The caller gets the value read back from the bar after any update.
		return progressBar.getProgress();
	}

}
