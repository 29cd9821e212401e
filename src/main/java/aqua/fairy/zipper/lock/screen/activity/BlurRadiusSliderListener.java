/*
 * Reacts to each blur slider move: it stores the integer position as the shared static blur
 * radius, blurs the static background bitmap again into the preview, and saves the radius to
 * preferences.
 */
package aqua.fairy.zipper.lock.screen.activity;

import com.rey.material.widget.Slider;

import aqua.fairy.zipper.lock.screen.utils.PrefsUtils;

class BlurRadiusSliderListener implements Slider.OnPositionChangeListener {
	final LockStylePreviewActivity activity;
	BlurRadiusSliderListener(LockStylePreviewActivity a) { activity = a;}
	@Override
	public void onPositionChanged(Slider view, boolean fromUser, float oldValue,
			float value, int oldIntValue, int newIntValue) {
		// This is a static field, so the radius is shared across all preview activity instances.
		LockStylePreviewActivity.blurRadius = newIntValue;
		activity.backgroundImage.setImageBitmap(LockStylePreviewActivity.blurBitmap(activity, LockStylePreviewActivity.backgroundBitmap, LockStylePreviewActivity.blurRadius));
		PrefsUtils.putInt(activity.getApplicationContext(), "lock_bg_blur_radious", LockStylePreviewActivity.blurRadius);
	}
}
