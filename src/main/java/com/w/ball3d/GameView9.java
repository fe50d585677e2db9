/*
 * Draws one game level on a SurfaceView: a stretched table image, two ringed holes, six white
 * balls and one red ball, all placed from the screen size. Its package-visible flags and
 * coordinates are the state shared with the control and draw threads, which the constructor builds
 * and surfaceCreated starts after posting a first frame. onDraw is also a small state machine.
 * While running, it turns ball64Gone or pass_flag into stop_flag; once stopped, it resets the
 * balls or records progress, then launches a result dialog once. surfaceDestroyed clears the
 * threads' run flags and releases the looping music.
 */
package com.w.ball3d;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class GameView9 extends SurfaceView implements SurfaceHolder.Callback {
    ball3DActivity activity;
    Bitmap tableBM;
    Bitmap ballBM;
    Bitmap ballBM32;
    Bitmap ballBM64;
    Bitmap ballWhiteBM64;
    View9BallCtlThread bgt;
    View9DrawThread gvdt;
    Paint paint;
    Paint holePaint;
    Paint holePaintWhite;
    Paint holePaintRed;
    Paint textPaint;
    private SharedPreferences SPS;
    private SharedPreferences.Editor SPSEditor;

    /**
     * Field initializers run after super(activity), so getResources() already works here. The
     * screen size is read only once, and nothing in this class reads it again, not even
     * surfaceChanged.
     */
    int maxWidthPixels = getResources().getDisplayMetrics().widthPixels;
    int maxHeightPixels = getResources().getDisplayMetrics().heightPixels;

    float  disDensityTmp = getResources().getDisplayMetrics().density;
    /**
     * hratio is the screen height in dp divided by a 640 dp design height, and disDensity works
     * out to heightPixels / 640 pixels per design unit. On a 1920-pixel-tall screen at density
     * 2.0, hratio is 1.5 and disDensity is 3.0; wratio reuses hratio, so widths scale with height
     * too.
     */
    float  hratio = maxHeightPixels / disDensityTmp / 640f;
    float  wratio = hratio;
    float  disDensity = disDensityTmp * wratio;

    int    woodW = 28;
    int    ballSize64 = 53;
    int    ballSize32 = 32;
    int    ballSize = ballSize32;
    int    dLength = 2;
    int    dLength32 = 8;
    int    dLength64 = 3;
    int    ballX = 100;
    int    ballY = 80;
    int    ballX32 = 300;
    int    ballY32 = 300;
    int    ballX64 = (int)((maxWidthPixels) / 2);
    /**
     * Start spots are multiples of the scaled ball size, which is 53 × 3.0 = 159 px on the screen
     * above; the red ball starts at mid-width, three ball sizes down. Each *Org copy keeps its
     * spot for the reset in onDraw.
     */
    int    ballY64 = (int)(ballSize64 * disDensity*3);
    int ballX64Org = ballX64;
    int ballY64Org = ballY64;

    /**
     * White balls 2 and 3 sit one ball size down, two sizes left and right of mid-width. Balls 4
     * and 5 mirror them five sizes down, and 6 and 7 sit two sizes in from the bottom corners.
     */
    int ball2X64 = (int)((maxWidthPixels) / 2 - ballSize64*disDensity*2);
    int ball2Y64 = (int)(ballSize64*disDensity);
    int ball2X64Org = ball2X64;
    int ball2Y64Org = ball2Y64;

    int ball3X64 = (int)((maxWidthPixels) / 2 + ballSize64*disDensity*2);
    int ball3Y64 = (int)(ballSize64*disDensity);
    int ball3X64Org = ball3X64;
    int ball3Y64Org = ball3Y64;

    int ball4X64 = (int)((maxWidthPixels) / 2 - ballSize64*disDensity*2);
    int ball4Y64 = (int)(ballSize64*disDensity*5);
    int ball4X64Org = ball4X64;
    int ball4Y64Org = ball4Y64;

    int ball5X64 = (int)((maxWidthPixels) / 2 + ballSize64*disDensity*2);
    int ball5Y64 = (int)(ballSize64*disDensity*5);
    int ball5X64Org = ball5X64;
    int ball5Y64Org = ball5Y64;

    int ball6X64 = (int)(ballSize64*disDensity*2);
    int ball6Y64 = (int)(maxHeightPixels - ballSize64*disDensity*2);
    int ball6X64Org = ball6X64;
    int ball6Y64Org = ball6Y64;

    int ball7X64 = (int)(maxWidthPixels - ballSize64*disDensity*2);
    int ball7Y64 = (int)(maxHeightPixels - ballSize64*disDensity*2);
    int ball7X64Org = ball7X64;
    int ball7Y64Org = ball7Y64;

    boolean ball64Gone = false;
    MediaPlayer mpBack;
    boolean stop_flag = false;
    boolean fail_flag = false;
    boolean dialog_on = false;

    boolean pick_goldRed_flag = false;

    boolean pick_gold1_flag = false;
    boolean pick_gold2_flag = false;
    boolean pick_gold3_flag = false;
    boolean pick_gold4_flag = false;
    boolean pick_gold5_flag = false;
    boolean pick_gold6_flag = false;
    boolean pick_gold7_flag = false;
    boolean pick_gold8_flag = false;

    boolean pass_flag = false;

    int dx = dLength;
    int dy = dLength;

    int dx32 = 2;
    int dy32 = 2;

    int dx64 = 2;
    int dy64 = 2;

    int max_gold_cnt = 7;
    int gold_cnt = 0;


    // rectangles {x1, x2, y1, y2} of the wooden bars, padded by half a ball
    double[][] br = {{0,maxWidthPixels/2,maxHeightPixels/2-(ballSize64*disDensity)/2f,maxHeightPixels/2+woodW*disDensity+(ballSize64*disDensity)/2f},
            {maxWidthPixels*3/4-(ballSize64*disDensity)/2f,maxWidthPixels*3/4+woodW*disDensity+(ballSize64*disDensity)/2f,
                    maxHeightPixels/3-(ballSize64*disDensity)/2f,maxHeightPixels*5/6+(ballSize64*disDensity)/2f},
            {maxWidthPixels/2-(ballSize64*disDensity)/2f,maxWidthPixels/2+woodW*disDensity+(ballSize64*disDensity)/2f,
                    maxHeightPixels/3-(ballSize64*disDensity)/2f,maxHeightPixels*5/6+(ballSize64*disDensity)/2f},
            {maxWidthPixels/4-(ballSize64*disDensity)/2f,maxWidthPixels/4+woodW*disDensity+(ballSize64*disDensity)/2f,
                    maxHeightPixels*5/6-(ballSize64*disDensity)/2f,maxHeightPixels+(ballSize64*disDensity)/2f}};

    /**
     * The borders are stretched to span the screen at the wood thickness, which is 28 × 3.0 = 84
     * px on the example screen. The *Tmp originals are needed only for scaling and are dropped in
     * the constructor.
     */
    Bitmap tableBorderHTmp = BitmapFactory.decodeResource(getResources(), R.drawable.h_long4);
    Bitmap tableBorderH = Bitmap.createScaledBitmap(tableBorderHTmp, maxWidthPixels, (int)(woodW*disDensity), false);
    Bitmap tableBorderVTmp = BitmapFactory.decodeResource(getResources(), R.drawable.v_long_4_5);
    Bitmap tableBorderV = Bitmap.createScaledBitmap(tableBorderVTmp, (int)(woodW*disDensity), maxHeightPixels, false);
    Bitmap tableBorderHR1,tableBorderVR1,tableBorderVR2,tableBorderVR3;

    Bitmap hole64Tmp = BitmapFactory.decodeResource(getResources(), R.drawable.black_hole_64);
    /**
     * Hole bitmaps keep their drawn proportions and are scaled by wratio, which is 1.5 on the
     * example screen.
     */
    Bitmap hole64 = Bitmap.createScaledBitmap(hole64Tmp, (int)(hole64Tmp.getWidth()*wratio), (int)(hole64Tmp.getHeight()*wratio), false);
    Bitmap hole84Tmp = BitmapFactory.decodeResource(getResources(), R.drawable.black_hole_84);
    Bitmap hole84 = Bitmap.createScaledBitmap(hole84Tmp, (int)(hole84Tmp.getWidth()*wratio), (int)(hole84Tmp.getHeight()*wratio), false);

    int hole2X64 = (int)(83*disDensity);
    int hole2Y64 = (int)(maxHeightPixels*5/6 - ballSize64*disDensity*2);

    /**
     * Hole 3 sits inside the right and bottom wood, set back by its own size plus the wood
     * thickness.
     */
    int hole3X64 = (int)(maxWidthPixels - hole64.getWidth() - woodW*disDensity);
    int hole3Y64 = (int)(maxHeightPixels - hole64.getHeight() - woodW*disDensity);

    // left middle
    int holeX64Org = maxWidthPixels/2-hole64.getWidth();
    /**
     * Together with holeX64Org, this puts the hole's right edge at mid-width and its centre on the
     * vertical middle. Its step value starts negative, the opposite sign to the red hole's.
     */
    int holeY64Org = maxHeightPixels/2-hole64.getHeight()/2;
    int holeX64 = holeX64Org;
    int holeY64 = holeY64Org;
    int holeX64_step_value = -1;

    // right middle red
    int holeX64RedOrg = maxWidthPixels/2;
    /**
     * The red hole's left edge meets mid-width, and its top sits one hole height below the
     * vertical middle.
     */
    int holeY64RedOrg = maxHeightPixels/2+hole64.getHeight();
    int holeX64Red = holeX64RedOrg;
    int holeY64Red = holeY64RedOrg;
    int holeX64Red_step_value = 1;

    int hole64H = hole64.getHeight();
    int hole64W = hole64.getWidth();

    /**
     * Formats a number with at most one decimal place and no grouping.
     */
    private NumberFormat kmFormatter = new DecimalFormat("######.#");

    /**
     * Timing starts when the view is constructed, not when the surface appears, so the time
     * reported on a pass includes setup.
     */
    long startTime = System.currentTimeMillis();
    int curMaxGameLevel;

    public GameView9(ball3DActivity activity) {
        super(activity);
        this.activity = activity;
        getHolder().addCallback(this);

        // Only the scaled copies are kept; clearing these references lets the originals be
        // collected.
        tableBorderHTmp = null;
        tableBorderVTmp = null;
        hole64Tmp = null;
        hole84Tmp = null;

        tableBM = BitmapFactory.decodeResource(activity.getResources(), R.drawable.table_light_comb2);
        tableBM = Bitmap.createScaledBitmap(tableBM, maxWidthPixels, maxHeightPixels, false);

        // Both ball bitmaps are squares of 53 scaled units (159 px on the example screen),
        // matching the spacing used for the start positions.
        int ballBMSize = (int)(ballSize64 * disDensity);
        ballBM64 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ball_red_big);
        ballBM64 = Bitmap.createScaledBitmap(ballBM64, ballBMSize, ballBMSize, false);
        ballWhiteBM64 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ball_white_big);
        ballWhiteBM64 = Bitmap.createScaledBitmap(ballWhiteBM64, ballBMSize, ballBMSize, false);

        hole64 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.black_hole_64);
        hole64 = Bitmap.createScaledBitmap(hole64, (int)(hole64.getWidth()*wratio), (int)(hole64.getHeight()*wratio), false);
        hole84 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.black_hole_84);
        hole84 = Bitmap.createScaledBitmap(hole84, (int)(hole84.getWidth()*wratio), (int)(hole84.getHeight()*wratio), false);

        paint = new Paint();
        paint.setAntiAlias(true);

        holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        holePaint.setColor(Color.BLACK);

        holePaintWhite = new Paint(Paint.ANTI_ALIAS_FLAG);
        holePaintWhite.setColor(Color.WHITE);

        holePaintRed = new Paint(Paint.ANTI_ALIAS_FLAG);
        holePaintRed.setColor(Color.RED);

        // The threads are only built here; surfaceCreated starts them.
        bgt = new View9BallCtlThread(this);
        gvdt = new View9DrawThread(this);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Later draws cover earlier ones: the table first, then the holes, then the white balls,
        // and the red ball on top.
        canvas.drawBitmap(tableBM, 0, 0, paint);

        // black hole middle left
        canvas.drawCircle(holeX64+hole64.getWidth()/2, holeY64+hole64.getWidth()/2, hole64.getWidth()/2 + 6, holePaintWhite);
        // Each hole is a white or red disc 6 px wider than its black disc, drawn first and then
        // covered by it. The centre uses the bitmap width on both axes.
        canvas.drawCircle(holeX64+hole64.getWidth()/2, holeY64+hole64.getWidth()/2, hole64.getWidth()/2, holePaint);

        // black hole middle right red
        canvas.drawCircle(holeX64Red+hole64.getWidth()/2, holeY64Red+hole64.getWidth()/2, hole64.getWidth()/2 + 6, holePaintRed);
        canvas.drawCircle(holeX64Red+hole64.getWidth()/2, holeY64Red+hole64.getWidth()/2, hole64.getWidth()/2, holePaint);

        // A white ball is drawn only until its pick_gold flag is set; flags 1 to 6 map in order to
        // balls 2 to 7.
        if (!pick_gold1_flag) {
            canvas.drawBitmap(ballWhiteBM64, ball2X64, ball2Y64, paint);
        }
        if (!pick_gold2_flag) {
            canvas.drawBitmap(ballWhiteBM64, ball3X64, ball3Y64, paint);
        }
        if (!pick_gold3_flag) {
            canvas.drawBitmap(ballWhiteBM64, ball4X64, ball4Y64, paint);
        }
        if (!pick_gold4_flag) {
            canvas.drawBitmap(ballWhiteBM64, ball5X64, ball5Y64, paint);
        }
        if (!pick_gold5_flag) {
            canvas.drawBitmap(ballWhiteBM64, ball6X64, ball6Y64, paint);
        }
        if (!pick_gold6_flag) {
            canvas.drawBitmap(ballWhiteBM64, ball7X64, ball7Y64, paint);
        }

        // While running, a lost ball or a pass becomes stop_flag on that same frame, and fail_flag
        // tells the two apart. On that frame the red ball is not drawn.
        if (!stop_flag) {
            if (ball64Gone) {
                // The 100 ms pause blocks whichever thread called onDraw, holding that frame
                // before the stop.
                try { Thread.sleep(100); } catch (Exception e) { e.printStackTrace(); }
                stop_flag = true;
                fail_flag = true;
            }
            else if (pass_flag) {
                stop_flag = true;
                fail_flag = false;
            }
            else if (!pick_goldRed_flag) {
                canvas.drawBitmap(ballBM64, ballX64, ballY64, paint);
            }
        }
        else {
            // After a loss, every ball goes back to its *Org spot on each stopped frame. dialog_on
            // is set before the dialog starts, so later frames open no second dialog while it
            // stays true.
            if (fail_flag == true) {
                ballX64 = ballX64Org;
                ballY64 = ballY64Org;
                ball2X64 = ball2X64Org;
                ball2Y64 = ball2Y64Org;
                ball3X64 = ball3X64Org;
                ball3Y64 = ball3Y64Org;
                ball4X64 = ball4X64Org;
                ball4Y64 = ball4Y64Org;
                ball5X64 = ball5X64Org;
                ball5Y64 = ball5Y64Org;
                ball6X64 = ball6X64Org;
                ball6Y64 = ball6Y64Org;
                ball7X64 = ball7X64Org;
                ball7Y64 = ball7Y64Org;

                if (dialog_on == false) {
                    dialog_on = true;
                    Intent intent = new Intent().setClass(activity.getApplicationContext(), CustomDialogActivity.class);
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // The dialog gets the outcome as the string "N" here or "Y" on a pass, and it
                    // answers the activity under GAME_OVER_REQUEST_CODE.
                    intent.putExtra("pass_flag", "N");
                    activity.startActivityForResult(intent, ball3DActivity.GAME_OVER_REQUEST_CODE);
                }
            }
            else {
                // This branch runs only when fail_flag is false, no dialog is open and pass_flag
                // is still set. Clearing pass_flag below makes it run once.
                if (!dialog_on && pass_flag == true) {
                    ballX64=ballX64Org; ballY64=ballY64Org;

                    SPS = activity.getSharedPreferences("gameRec", Context.MODE_PRIVATE);
                    SPSEditor = SPS.edit();

                    // The next level is stored only if it beats the stored value. For example,
                    // clearing level 4 with 3 stored writes 5, while a stored 7 stays.
                    if ((activity.curGameLevel+1) > SPS.getInt("curMaxGameLevel", 0)) {
                        SPSEditor.putInt("curMaxGameLevel", activity.curGameLevel+1);
                        SPSEditor.commit();
                    }

                    // 計算使用時間
                    long spentTime = ((System.currentTimeMillis() - startTime));
                    // bestSec10 holds the best time in seconds, with 0 meaning none yet. A run of
                    // 12345 ms gives 12.345 s, which replaces a stored 15.0 or 0 but not 10.0.
                    float fspentTime = spentTime / 1000.0f;
                    float bestSec = SPS.getFloat("bestSec10", 0);
                    if (fspentTime < bestSec || bestSec == 0) {
                        bestSec = fspentTime;
                        SPSEditor.putFloat("bestSec10", fspentTime);
                        SPSEditor.commit();
                    }

                    pass_flag = false;

                    dialog_on = true;
                    Intent intent = new Intent().setClass(activity.getApplicationContext(), CustomDialogActivity.class);
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("pass_flag", "Y");
                    // Times are passed as strings. bestSec is this run's time when it set a new
                    // best, and otherwise the stored best.
                    intent.putExtra("spentTime", Float.toString(fspentTime));
                    intent.putExtra("bestSec", Float.toString(bestSec));
                    activity.startActivityForResult(intent, ball3DActivity.GAME_OVER_REQUEST_CODE);

                }
            }
        }
    }
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // One frame is posted before any thread runs, under the holder's lock. If lockCanvas
        // returns null, onDraw throws, the exception is caught here, and startup continues.
        Canvas canvas = holder.lockCanvas();
        try {
            synchronized (holder) {
                onDraw(canvas);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (canvas != null) {
                holder.unlockCanvasAndPost(canvas);
            }
        }

        // The control and draw threads start only after the first frame is posted.
        // A surface made again after surfaceDestroyed gets fresh threads, as a Thread starts only once.
        if (bgt.getState() != Thread.State.NEW) { bgt = new View9BallCtlThread(this); gvdt = new View9DrawThread(this); }
        bgt.start();
        gvdt.start();

        // The music player is created again on each surface creation and loops at 30% volume on
        // both channels.
        mpBack = MediaPlayer.create(activity, R.raw.guitar_drums);
        mpBack.setLooping(true);
        mpBack.setVolume(0.3f, 0.3f);
        mpBack.start();
    }
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing each thread's flag is the only stop signal sent here; the threads are not
        // joined. The player is stopped before release because a released MediaPlayer can no
        // longer be stopped.
        bgt.flag=false;
        gvdt.flag = false;
        mpBack.stop();
        mpBack.release();
    }
}
