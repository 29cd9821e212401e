/*
 * Shows a lock screen as a full-screen system overlay window, drawn as a zipper that the user
 * drags downward to unlock. onStartCommand reads the screen size from the start intent, checks the
 * stored lock flag, builds the window parameters, inflates the layout and adds it to the window
 * manager, and then bindViews fills it from preferences. loadImages builds background, zipper and
 * pendant frames, each with its own Canvas, and registers onTouch on the zipper view. onTouch
 * redraws those frames at a vertical offset that follows the finger, and removeOverlay takes the
 * window down and stops the service.
 */
package aqua.fairy.zipper.lock.screen.usecase.vic;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import aqua.fairy.zipper.lock.screen.R;
import aqua.fairy.zipper.lock.screen.activity.LockStylePreviewActivity;
import aqua.fairy.zipper.lock.screen.usecase.settings.LockSettings;
import aqua.fairy.zipper.lock.screen.usecase.prefs.PreferenceStore;
import aqua.fairy.zipper.lock.screen.utils.AppConstants;
import aqua.fairy.zipper.lock.screen.utils.PrefsUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class qutsdV
        extends Service
        implements android.view.View.OnTouchListener {
    private static final String TAG = "qutsdV";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private Bitmap backgroundBitmap;
    private Canvas backgroundCanvas;
    private Bitmap backgroundFrame;
    private Paint paint;
    private Bitmap zipperBitmap;
    private Canvas zipperCanvas;
    private Bitmap zipperFrame;
    /**
     * Rest position of the sliding layers: 22.2% of the fitted zipper height, drawn at y =
     * -zipperOffset so the top part is hidden until the user drags.
     */
    private int zipperOffset;
    private Paint maskPaint;
    /**
     * Mask shape for the background: the background is drawn with SRC_IN over this bitmap, so it
     * only shows where the pattern has alpha.
     */
    private Bitmap patternBitmap;
    ImageView backgroundView;
    ImageView zipperView;
    ImageView pendantView;
    private Bitmap pendantBitmap;
    private Canvas pendantCanvas;
    private Bitmap pendantFrame;
    ImageView photoView1;
    ImageView photoView2;
    int touchX;
    int touchY;
    /**
     * Y of the ACTION_DOWN that started the gesture; MOVE and UP measure the drag as touchY -
     * downY.
     */
    private int downY;
    TextView timeView;
    TextView dateView;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    /**
     * Set from the start intent with a default of 0; with 0, Bitmap.createBitmap in loadImages
     * throws, and that catch leaves the zipper without a touch listener.
     */
    int width;
    int height;
    private final int swipeThreshold = 50;
    /**
     * Set on ACTION_DOWN; both the redraw on MOVE and the unlock on UP require it.
     */
    boolean touchedZipper = false;
    private Context context = null;
    private LayoutInflater inflater = null;
    private View rootView = null;
    private RelativeLayout slideLayout = null;
    private RelativeLayout lockLayout = null;
    ImageView handleView = null;
    RelativeLayout slidingLayout = null;
    private boolean secureMode = false;
    private boolean secureFlagEnabled = false;
    private int midpoint = 0;
    int slideDistance = 0;
    float unusedOffset = 0.0f;
    private int startId = 0;
    OverlayHelper helper = null;

    @Override
    public void onCreate() {
        super.onCreate();
        this.context = this;
        PreferenceStore.init(this.context);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent makes getIntExtra throw; the catch below logs it and the service still
        // returns START_NOT_STICKY.
        try {
            this.width = intent.getIntExtra("WIDTH", 0);
            this.height = intent.getIntExtra("HEIGHT", 0);
            this.startId = startId;
            this.helper = new OverlayHelper(this);
            // A view that is already attached is removed and every window field is cleared, so the
            // three calls below build a fresh overlay instead of adding a second one.
            if (isLocked()) {
                if (this.windowManager != null) {
                    if (this.rootView != null) {
                        this.windowManager.removeView(this.rootView);
                    }
                    this.windowManager = null;
                    this.layoutParams = null;
                    this.inflater = null;
                    this.rootView = null;
                }
                setupWindow();
                inflateView();
                attachView();
            }
        } catch (Exception e) {
            Log.e(TAG, "" + e);
        }
        // START_NOT_STICKY: if the process is killed, the system does not recreate the service
        // until another start request arrives.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // Has no effect if an unlock already removed the overlay, because removeOverlay sets
        // windowManager to null.
        removeOverlay();
    }

    private void setupWindow() {
        this.secureMode = LockSettings.getInstance(this.context).isSecure();
        // In secure mode the window uses TYPE_SYSTEM_ERROR with only FLAG_NOT_FOCUSABLE; the other
        // branch uses TYPE_PHONE and also shows over the keyguard and dismisses it.
        if (this.secureMode) {
            this.layoutParams =
                    new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.TYPE_SYSTEM_ERROR, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        } else {
            this.layoutParams =
                    new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.TYPE_PHONE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD, PixelFormat.TRANSLUCENT);
        }
        // On Lollipop and later the window draws behind the system bars unless both secure flags
        // are set; older versions fall back to a translucent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if ((this.secureMode) && (this.secureFlagEnabled)) {
                this.layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            } else {
                this.layoutParams.flags |= WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
            }
        } else {
            this.layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        // Fetched only once; onStartCommand clears it before a rebuild so a new one is obtained.
        if (this.windowManager == null) {
            this.windowManager = ((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE));
        }
    }

    private void inflateView() {
        if (this.inflater == null) {
            this.inflater = ((LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        }
        // Inflated with no parent, so the window's LayoutParams given to addView size the root,
        // not the layout's own root attributes.
        if (this.rootView == null) {
            this.rootView = this.inflater.inflate(R.layout.rowfile, null);

        }
    }

    private boolean isLocked() {
        return PreferenceStore.getBoolean("ISLOCK");
    }

    private void attachView() {
        // All three must exist; if any is missing, nothing is attached and bindViews is not run.
        if ((this.windowManager != null) &&
                (this.rootView != null) &&
                (this.layoutParams != null)) {
            this.rootView.setOnTouchListener(new InflatedTouchListener(this));
            this.windowManager.addView(this.rootView, this.layoutParams);
            bindViews();
        }
    }

    /**
     * Returns true only when a view was removed; windowManager and rootView are set to null, so a
     * second call, such as from onDestroy after an unlock, returns false without touching the
     * window.
     */
    final boolean removeOverlay() {
        boolean removed = false;
        if ((this.windowManager != null) &&
                (this.rootView != null)) {
            this.windowManager.removeView(this.rootView);
            this.rootView = null;
            this.windowManager = null;
            // stopSelf(startId) stops the service only if this is the most recent start request it
            // received.
            stopSelf(this.startId);
            removed = true;
        }
        return removed;
    }

    final void updateBackground(float position) {
        // The API check only chooses between setBackground (Jelly Bean and later) and the older
        // setBackgroundDrawable; both sides of the midpoint test set the same drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (position < this.midpoint) {
                this.handleView.setBackground(getResources().getDrawable(R.mipmap.ic_launcher));
            } else {
                this.handleView.setBackground(getResources().getDrawable(R.mipmap.ic_launcher));
            }
        } else if (position < this.midpoint) {
            this.handleView.setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_launcher));
        } else {
            this.handleView.setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_launcher));
        }
    }

    final void slideBack(float position) {
        // The loop runs synchronously, so the layout ends at X = 0 without visible steps; a
        // position at or past slideDistance instead animates a 300 ms slide and hands the end to
        // SlideAnimationListener.
        if (position < this.slideDistance) {
            for (int i = this.slideDistance; i >= 0; i--) {
                this.slidingLayout.setX(i);
            }
        } else {
            TranslateAnimation animation = new TranslateAnimation(0.0F, this.slideDistance, 0.0F, 0.0F);
            animation.setDuration(300L);
            animation.setAnimationListener(new SlideAnimationListener(this));
            this.slidingLayout.startAnimation(animation);
        }
    }

    private void bindViews() {
        try {
            this.backgroundView = ((ImageView) this.rootView.findViewById(R.id.imageViewBackground));
            this.zipperView = ((ImageView) this.rootView.findViewById(R.id.imageViewZipper));
            this.pendantView = ((ImageView) this.rootView.findViewById(R.id.imageViewPendant));
            this.photoView1 = ((ImageView) this.rootView.findViewById(R.id.imgPhotoView1));
            this.photoView2 = ((ImageView) this.rootView.findViewById(R.id.imgPhotoView2));

            // Compared case-sensitively here, while updateClock uses equalsIgnoreCase for its own
            // flag.
            if (PrefsUtils.getString(getApplicationContext(), "photo_status", "").equals("ONN")) {
                String view2 = PrefsUtils.getString(getApplicationContext(), "BIT_FOR_VIEW2", null);
                // If either decode throws, the outer catch skips loadImages and the clock as well.
                if (view2 != null)
                    this.photoView2.setImageBitmap(AppConstants.decodeBitmap(view2));
                String view1 = PrefsUtils.getString(getApplicationContext(), "BIT_FOR_VIEW", null);
                if (view1 != null)
                    this.photoView1.setImageBitmap(AppConstants.decodeBitmap(view1));

            }

            // Must run after the image views above are found, because it draws into backgroundView
            // and zipperView and attaches the zipper's touch listener.
            loadImages();
            this.timeView = ((TextView) this.rootView.findViewById(R.id.txtCurrentTime));
            this.dateView = ((TextView) this.rootView.findViewById(R.id.txtCurrentDate));
            updateClock();
        } catch (Exception e) {
            Log.e(TAG, "" + e);
        }
    }

    /**
     * Runs only from bindViews, so the shown time is fixed when the overlay is built and is not
     * refreshed.
     */
    public void updateClock() {
        if (PrefsUtils.getString(context, "DateTime_status", "").equalsIgnoreCase("ONN")) {
            Calendar calendar = Calendar.getInstance();

            try {
                // "hh" is 12-hour with no AM/PM marker: 14:05 is shown as "02:05"; the date comes
                // out like "Tuesday, March 5" in the default locale.
                SimpleDateFormat simpleDateFormatHour = new SimpleDateFormat("hh:mm");
                SimpleDateFormat simpleDateFormatDay = new SimpleDateFormat("EEEE, MMMM d");
                String strCurrentTime = simpleDateFormatHour.format(calendar.getTime());
                String strCurrentDay = simpleDateFormatDay.format(calendar.getTime());

                timeView.setText(strCurrentTime);
                dateView.setText(strCurrentDay);

                // The default 0 is, as an ARGB colour int, fully transparent.
                int getColorValue = PrefsUtils.getInt(getApplicationContext(), "set_color", 0);

                timeView.setTextColor(getColorValue);
                dateView.setTextColor(getColorValue);

                // An empty or missing font asset makes createFromAsset throw; text and colour are
                // already set by then, so only the typeface is skipped.
                Typeface typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), PrefsUtils.getString(getApplicationContext(), "fontName", ""));

                timeView.setTypeface(typeface);
                dateView.setTypeface(typeface);
            } catch (Exception e) {
                Log.e("lS", "" + e);
            }

        }
    }

    private View.OnTouchListener touchListener = new TouchListener(this);

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        try {
            ((ImageView) view).setScaleType(ImageView.ScaleType.MATRIX);
            this.touchX = (int) event.getX();
            this.touchY = (int) event.getY();
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    // a drag only starts on an opaque pixel of the zipper
                    this.downY = this.touchY;
                    // getPixel throws for coordinates outside the bitmap; the outer catch logs it.
                    // A hit is any nonzero ARGB value, so partly transparent pixels count too.
                    int pixel = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap().getPixel(this.touchX, this.touchY);
                    if (pixel != 0) {
                        this.touchedZipper = true;
                        break;
                    }
                    this.touchedZipper = false;
                    break;
                case MotionEvent.ACTION_UP:
                    try {
                        // released after dragging past 60% of the height: unlock, otherwise reset the zipper
                        if ((this.touchY - this.downY >= 0.6 * this.height) && (this.touchedZipper)) {
                            removeOverlay();
                            break;
                        }
                        // The release branch redraws every layer at the rest offset -zipperOffset,
                        // clearing each canvas first so no earlier frame remains.
                        this.backgroundCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                        this.backgroundCanvas.drawBitmap(this.patternBitmap, 0.0F, -this.zipperOffset, this.paint);
                        this.backgroundCanvas.drawBitmap(this.backgroundBitmap, 0.0F, 0.0F, this.maskPaint);
                        // Setting the reused frame bitmap again wraps it in a new drawable, which
                        // makes the view redraw it.
                        this.backgroundView.setImageBitmap(this.backgroundFrame);

                        this.zipperCanvas.drawColor(0, PorterDuff.Mode.CLEAR);

                        this.pendantCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                        this.zipperCanvas.drawBitmap(this.zipperBitmap, 0.0F, -this.zipperOffset, this.paint);
                        this.pendantCanvas.drawBitmap(this.pendantBitmap, 0.0F, -this.zipperOffset, this.paint);
                        this.zipperView.setImageBitmap(this.zipperFrame);
                        this.pendantView.setImageBitmap(this.pendantFrame);
                    } catch (Exception e) {
                        Log.e(TAG, "" + e);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    try {
                        // Upward drags and drags of 5 px or less leave the frames as they are.
                        if ((this.touchY - this.downY > 5) && (this.touchedZipper)) {
                            this.zipperCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                            // Moves the layers down by the drag distance from their rest position:
                            // with zipperOffset 666 and a 300 px drag, offset is -366.
                            int offset = this.touchY - this.downY - this.zipperOffset;
                            this.backgroundCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                            this.backgroundCanvas.drawBitmap(this.patternBitmap, 0.0F, offset, this.paint);
                            this.backgroundCanvas.drawBitmap(this.backgroundBitmap, 0.0F, 0.0F, this.maskPaint);
                            this.backgroundView.setImageBitmap(this.backgroundFrame);
                            this.zipperCanvas.drawBitmap(this.zipperBitmap, 0.0F, offset, this.paint);
                            this.pendantCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
                            this.pendantCanvas.drawBitmap(this.pendantBitmap, 0.0F, offset, this.paint);
                            this.zipperView.setImageBitmap(this.zipperFrame);
                            this.pendantView.setImageBitmap(this.pendantFrame);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "" + e);
                    }
                    break;
            default:
                break;
            }
        } catch (Exception e) {
            Log.e(TAG, "" + e);
        }
        // Returning true consumes ACTION_DOWN, which is what keeps the MOVE and UP events of the
        // same gesture coming to this listener.
        return true;
    }

    private void loadImages() {
        try {
            Bitmap background;
            // The background is either a stored image blurred by the stored radius or a solid
            // colour bitmap of exactly width by height.
            if (!PrefsUtils.getBoolean(getApplicationContext(), "is_color_background", false)) {

                String path = PrefsUtils.getString(getApplicationContext(), "backgroundIMG", "");
                int blurRadius = PrefsUtils.getInt(getApplicationContext(), "lock_bg_blur_radious", 0);

                background = LockStylePreviewActivity.blurBitmap(context, AppConstants.decodeBitmap(path), blurRadius);

            } else {

                background = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                background.eraseColor(PrefsUtils.getInt(getApplicationContext(), "color_background", 0));

            }

            Bitmap zipper = AppConstants.decodeBitmap(PrefsUtils.getString(getApplicationContext(), "zipperIMG", ""));
            Bitmap pendant = AppConstants.decodeBitmap(PrefsUtils.getString(getApplicationContext(), "pendentIMG", ""));

            Bitmap pattern = AppConstants.decodeBitmap(PrefsUtils.getString(getApplicationContext(), "mmIMG", ""));

            this.paint = new Paint();
            this.zipperBitmap  = zipper.copy(Bitmap.Config.ARGB_8888, true);
            // Pattern, zipper and pendant are fitted to twice the screen height, so there is image
            // left above the screen to slide down into view.
            this.patternBitmap = fitToScreenCopy(pattern, Bitmap.Config.ARGB_8888);
            this.zipperBitmap  = fitToScreenCopy(zipper, Bitmap.Config.ARGB_8888);
            this.pendantBitmap = fitToScreenCopy(pendant, Bitmap.Config.ARGB_8888);
            // Scaled to the screen and copied as RGB_565, which has no alpha, so the SRC_IN draw
            // takes its transparency only from the pattern.
            this.backgroundBitmap = Bitmap.createScaledBitmap(background, this.width, this.height, true).copy(Bitmap.Config.RGB_565, true);
            this.zipperFrame      = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
            this.zipperCanvas     = new Canvas(this.zipperFrame);
            // Uses the fitted height: a zipper fitted to 3000 px tall gives (int)(0.222 * 3000) =
            // 666.
            this.zipperOffset     = (int) (0.222 * this.zipperBitmap.getHeight());
            this.backgroundFrame  = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
            this.backgroundCanvas = new Canvas(this.backgroundFrame);
            this.maskPaint        = new Paint(Paint.ANTI_ALIAS_FLAG);
            // reset() clears the anti-alias flag set by the constructor, so this paint draws with
            // only the SRC_IN mode and no bitmap filtering.
            this.maskPaint.reset();
            this.maskPaint.setFilterBitmap(false);
            this.maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            this.backgroundCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
            this.backgroundCanvas.drawBitmap(this.patternBitmap, 0.0F, -this.zipperOffset, this.paint);
            this.backgroundCanvas.drawBitmap(this.backgroundBitmap, 0.0F, 0.0F, this.maskPaint);
            this.backgroundView.setImageBitmap(this.backgroundFrame);
            this.zipperCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
            this.zipperCanvas.drawBitmap(this.zipperBitmap, 0.0F, -this.zipperOffset, this.paint);
            // At first the pendant is drawn onto the zipper frame; pendantFrame is created below
            // and only drawn by onTouch.
            this.zipperCanvas.drawBitmap(this.pendantBitmap, 0.0F, -this.zipperOffset, this.paint);
            this.zipperView.setImageBitmap(this.zipperFrame);
            this.pendantFrame  = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
            this.pendantCanvas = new Canvas(this.pendantFrame);
            // Registered last, so onTouch never runs before every frame and canvas exists; if any
            // earlier step throws, the listener is never set and the zipper does not respond.
            this.zipperView.setOnTouchListener(this);
        } catch (Exception e) {
            Log.e(TAG, "" + e);
        }
    }

    private Bitmap fitToScreenCopy(Bitmap image, Bitmap.Config bitmap_config) {
        // fitBitmap returns a null image unchanged, so a missing image makes copy throw here,
        // which the caller's catch handles.
        return fitBitmap(image, this.width, 2 * this.height).copy(bitmap_config, true);
    }

    private Bitmap fitBitmap(Bitmap image, int w, int h) {
        // A null image or a non-positive target returns the input as it is.
        if (image != null && h > 0 && w > 0) {
            // Landscape images are turned to portrait before fitting.
            if (image.getWidth() > image.getHeight())
                image = rotateBitmap(image, 90);

            float ar = ((float) image.getWidth()) / image.getHeight();
            float scr = ((float) w) / h;
            // Keeps the aspect ratio: for a 1080 by 3840 target the box is taller than wide, so
            // the width stays 1080 and a 540 by 1500 image (ar 0.36) becomes 1080 by 3000.
            if (scr > 1.0f) {
                w = (int) (ar * h);
            } else {
                h = (int) (w / ar);
            }
            image = Bitmap.createScaledBitmap(image, w, h, true);
        }
        return image;
    }

    private Bitmap rotateBitmap(Bitmap image, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // Positive angles rotate clockwise on screen; for 90 degrees the result has width and
        // height swapped.
        return Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
    }
}
