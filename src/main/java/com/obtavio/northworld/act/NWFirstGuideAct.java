/*
 * Runs the first-launch guide. Each of four guide images is split into left and right halves that
 * slide apart to reveal the next full image behind them, in a loop that continues while the
 * activity is resumed. initView binds the views, initData builds the bitmaps and animations and
 * wires the start button, and onResume starts the loop. The listener on the left slide advances
 * page when each run starts and loads the next halves when it ends. The start button writes two
 * preferences, opens MainActivity and closes this screen.
 */
package com.obtavio.northworld.act;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import com.obtavio.northworld.MainActivity;
import com.obtavio.northworld.R;
import com.obtavio.northworld.WorldConstant;
import com.jalradex.commonbase.act.CommonActivity;
import com.jalradex.commonbase.view.roundview.RoundTextView;

import app.res.ids.AppConfig;
import app.res.ids.AppContext;
import app.res.ids.util.ClickUtil;
import app.res.ids.util.PrefUtil;
import app.scenic.data.Strings;

/**
 * 第一次安装好app的时候进入的页面
 */
public class NWFirstGuideAct extends CommonActivity {

    public ImageView pictureShow, pictureOne, pictureTwo, bounceView; // 滑动图片以及加载动画的条纹
    /**
     * Index of the full image shown behind the halves, cycling from 0 to 3. The left slide
     * listener advances it.
     */
    public int page = 0;
    /**
     * Both are built in setupAnimations with the same 500 ms duration and 1000 ms start offset, so
     * the two halves move together.
     */
    public Animation slideLeftAnim, slideRightAnim;
    public int[] guideImages = new int[]{
            R.mipmap.j_first_guide_1,
            R.mipmap.k_first_guide_2,
            R.mipmap.l_first_guide_3,
            R.mipmap.m_first_guide_4
    };
    /**
     * True only between onResume and the next pause, stop or destroy. onAnimationEnd restarts the
     * loop only while it is set.
     */
    public boolean resumed = false;
    public RoundTextView startButton;

    @Override
    public int getLayoutId() {
        return R.layout.fd_activity_first_guide;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        resumed = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        // Restarts a loop that stopped while the activity was paused. This relies on
        // setupAnimations having already created both animations.
        startAnimations();
    }

    @Override
    public void onStop() {
        super.onStop();
        resumed = false;
    }

    /**
     * 启动动画
     */
    public final void startBounceAnimation() {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.view_up_down_move);
        bounceView.startAnimation(anim);
    }

    public final void setupAnimations() {
        // Cuts each guide image into left and right halves for the two sliding views.
        Bitmap[] bmpsOne = splitBitmap(
                BitmapFactory.decodeResource(getResources(), guideImages[0], null));
        Bitmap[] bmpsTwo = splitBitmap(
                BitmapFactory.decodeResource(getResources(), guideImages[1], null));
        Bitmap[] bmpsThree = splitBitmap(
                BitmapFactory.decodeResource(getResources(), guideImages[2], null));
        Bitmap[] bmpsFour = splitBitmap(
                BitmapFactory.decodeResource(getResources(), guideImages[3], null));
        // The full images are decoded a second time because splitBitmap recycles the bitmap it is
        // given.
        Bitmap shadeOne = BitmapFactory.decodeResource(getResources(), guideImages[0], null);
        Bitmap shadeTwo = BitmapFactory.decodeResource(getResources(), guideImages[1], null);
        Bitmap shadeThree = BitmapFactory.decodeResource(getResources(), guideImages[2], null);
        Bitmap shadeFour = BitmapFactory.decodeResource(getResources(), guideImages[3], null);

        // Moves the view left by the full display width, so the left half leaves the screen
        // completely.
        slideLeftAnim = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, -(getWindowManager().getDefaultDisplay().getWidth()),
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0);
        slideLeftAnim.setDuration(500);
        slideLeftAnim.setStartOffset(1000);
        slideRightAnim = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, (getWindowManager().getDefaultDisplay().getWidth()),
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0);
        slideRightAnim.setDuration(500);
        slideRightAnim.setStartOffset(1000);
        // Only the left animation has a listener, and it drives page changes for both halves. This
        // works because the two animations share their timing and start together.
        slideLeftAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // From the start, page goes from 0 to 1 and image 2 is shown behind while halves
                // of image 1 slide apart. At the end, halves of image 2 cover it. The next run
                // sets page to 2 with image 3 behind. After page 3, the value wraps to 0 and image
                // 1 returns.
                page++;
                if (page == 4) {
                    page = 0;
                }
                switch (page) {
                    case 0:
                        pictureShow.setImageBitmap(shadeOne);
                        break;
                    case 1:
                        pictureShow.setImageBitmap(shadeTwo);
                        break;
                    case 2:
                        pictureShow.setImageBitmap(shadeThree);
                        break;
                    case 3:
                        pictureShow.setImageBitmap(shadeFour);
                        break;
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (page == 4) {
                    page = 0;
                }
                switch (page) {
                    case 0:
                        pictureOne.setImageBitmap(bmpsOne[0]);
                        pictureTwo.setImageBitmap(bmpsOne[1]);
                        break;
                    case 1:
                        pictureOne.setImageBitmap(bmpsTwo[0]);
                        pictureTwo.setImageBitmap(bmpsTwo[1]);
                        break;
                    case 2:
                        pictureOne.setImageBitmap(bmpsThree[0]);
                        pictureTwo.setImageBitmap(bmpsThree[1]);
                        break;
                    case 3:
                        pictureOne.setImageBitmap(bmpsFour[0]);
                        pictureTwo.setImageBitmap(bmpsFour[1]);
                        break;
                }
                // Once the activity is paused, the chain stops here until onResume starts it
                // again.
                if (resumed) {
                    startAnimations();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The initial state matches page 0, with halves of image 1 in front and image 2 behind,
        // ready to be revealed.
        pictureShow.setImageBitmap(shadeTwo);
        pictureOne.setImageBitmap(bmpsOne[0]);
        pictureTwo.setImageBitmap(bmpsOne[1]);
        pictureOne.setAnimation(slideLeftAnim);
        pictureTwo.setAnimation(slideRightAnim);
    }

    public final void startAnimations() {
        pictureOne.startAnimation(slideLeftAnim);
        pictureTwo.startAnimation(slideRightAnim);
    }

    @Override
    public void initData() {
        setupAnimations();
        startBounceAnimation();
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtil.isFastClick()){
                    // Clears the first-run flag and sets a second flag, then opens MainActivity.
                    // finish removes this guide from the back stack.
                    PrefUtil.putBoolean(
                            AppContext.getInstance(),
                            AppConfig.FIRST_RUN_KEY,
                            false
                    );
                    PrefUtil.putBoolean(
                            AppContext.getInstance(),
                            Strings.decode(""),
                            true
                    );
                    startActivity(new Intent(NWFirstGuideAct.this,MainActivity.class));
                    finish();
                }
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        pictureShow = findViewById(R.id.first_guide_picture_show);
        pictureOne = findViewById(R.id.first_guide_picture_one);
        pictureTwo = findViewById(R.id.first_guide_picture_two);
        bounceView = findViewById(R.id.first_guide_yhy);
        startButton = findViewById(R.id.first_guide_app_start);
        WorldConstant.initSdks(false);
    }

    /**
     * Returns the left and right halves of bmp, each w / 2 wide. For an odd width such as 1081,
     * both halves are 540 wide and the last column is dropped. A width below 2 makes wOne zero,
     * which Bitmap.createBitmap rejects. Null input returns null, and setupAnimations indexes the
     * result directly, so every guide resource must decode.
     */
    public static Bitmap[] splitBitmap(final Bitmap bmp) {
        if (bmp == null) {
            return null;
        }
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        int wOne = w / 2;

        Bitmap[] bmpOut = new Bitmap[2];
        Bitmap bmpOne = Bitmap
                .createBitmap(bmp, 0, 0, wOne, h, null, false);
        Bitmap bmpTwo = Bitmap
                .createBitmap(bmp, wOne, 0, wOne, h, null, false);

        bmpOut[0] = bmpOne;
        bmpOut[1] = bmpTwo;

        // Recycles the source once the halves exist, unless createBitmap returned the source
        // object itself, because recycling it would then also destroy the first half.
        if (!bmp.equals(bmpOne)) {
            if (bmp != null && !bmp.isRecycled()) {
                bmp.recycle();
            }
        }
        return bmpOut;
    }

}
