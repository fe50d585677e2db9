/*
 * One level of a ball-tilting game drawn on a SurfaceView. All screen geometry (walls, holes,
 * coins, ball start) is computed once from display metrics when the object is built. The view
 * passes itself to a ball-control thread and a draw thread. onDraw paints the table, holes,
 * remaining coins, walls and ball, and reads the control thread's intoHole flags. Once the round
 * stops, onDraw resets the ball, saves records to SharedPreferences and opens CustomDialogActivity
 * with a pass or fail result. surfaceCreated must run before surfaceDestroyed, because it creates
 * the music player that surfaceDestroyed releases.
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

public class GameView3 extends SurfaceView implements SurfaceHolder.Callback {
	ball3DActivity activity;
	Paint paint,holePaint;
	
	Bitmap tableBM,tableBorderHR1,tableBorderVR1,tableBorderVR2,tableBorderVR3;
	Bitmap ballBM,ballBM32,ballBM64;
	MediaPlayer mpBack;
	
	/**
	 * These initializers run after the super(activity) call, so getResources() already works here
	 * even though the constructor body has not run yet.
	 */
	int maxWidthPixels = getResources().getDisplayMetrics().widthPixels;
	int maxHeightPixels = getResources().getDisplayMetrics().heightPixels;
	float disDensityTmp = getResources().getDisplayMetrics().density;
	/**
	 * Scale is keyed to height only: screen height in dp divided by 640. Example: 1080 px at
	 * density 2.0 gives 540 dp, so hratio = 0.84375 and disDensity = 1.6875; 1920 px at 3.0 gives
	 * 640 dp, so hratio = 1.0 and disDensity = 3.0.
	 */
	float hratio = (float)maxHeightPixels/disDensityTmp/640f;
	float wratio = hratio;
	/**
	 * disDensity turns the dp-like sizes below (woodW, ballSize64, 83, 133) into pixels for this
	 * screen.
	 */
	float disDensity = hratio*disDensityTmp;
	
	private SharedPreferences SPS;
	private SharedPreferences.Editor SPSEditor;

	int curMaxGameLevel;
	
	int woodW = 28;
	int ballSize64 = 53,ballSize32 = 32,ballSize = 32;
	int dLength = 2;
	int dLength32 = 8;
	int dLength64 = 3;
	
	int ballX = 100;
	int ballY = 80;
	int ballX32 = 300;
	int ballY32 = 300;
	/**
	 * The start point is the bottom-left corner inside the borders. The Org copies keep it for
	 * resetting after a round ends.
	 */
	int ballX64 = (int) (woodW*disDensity);
	int ballY64 = (int) (maxHeightPixels - ballSize64*disDensity - woodW*disDensity);
	int ballX64Org = (int) (woodW*disDensity);
	int ballY64Org = (int) (maxHeightPixels - ballSize64*disDensity - woodW*disDensity);

	/**
	 * When true, onDraw stops drawing the moving ball, shows it at whichever hole flag bgt
	 * reports, and ends the round as a failure.
	 */
	boolean ball64Gone = false;

	/**
	 * stop_flag ends play, fail_flag picks the fail or pass dialog, and dialog_on keeps each
	 * dialog from being launched again on later frames.
	 */
	boolean stop_flag=false,fail_flag=false,dialog_on = false;
	/**
	 * Each pick_goldN_flag hides coin N in onDraw once set.
	 */
	boolean pick_gold1_flag = false,pick_gold2_flag = false,pick_gold3_flag = false,pick_gold4_flag = false,pick_gold5_flag = false;
	boolean pick_gold6_flag = false,pick_gold7_flag = false,pick_gold8_flag = false,pick_gold9_flag = false,pick_gold10_flag = false;
	boolean pass_flag = false;
	
	int dx=2,dy=2,dx32=2,dy32=2,dx64=2,dy64=2;
	int max_gold_cnt = 10;
	int gold_cnt = 0;
	
	View3BallCtlThread bgt;
	View3DrawThread gvdt;

	// wall rectangles enlarged by half a ball: {left, right, top, bottom}
	double[][] br = {{0,maxWidthPixels/2,maxHeightPixels/2-ballSize64*disDensity/2,maxHeightPixels/2+woodW*disDensity+ballSize64*disDensity/2},
			{maxWidthPixels*3/4-ballSize64*disDensity/2,maxWidthPixels*3/4+woodW*disDensity+ballSize64*disDensity/2,maxHeightPixels/3-ballSize64*disDensity/2,maxHeightPixels*5/6+ballSize64*disDensity/2},
			{maxWidthPixels/2-ballSize64*disDensity/2,maxWidthPixels/2+woodW*disDensity+ballSize64*disDensity/2,maxHeightPixels/3-ballSize64*disDensity/2,maxHeightPixels*5/6+ballSize64*disDensity/2},
			{maxWidthPixels/4-ballSize64*disDensity/2,maxWidthPixels/4+woodW*disDensity+ballSize64*disDensity/2,maxHeightPixels*5/6-ballSize64*disDensity/2,maxHeightPixels+ballSize64*disDensity/2}};
	
	/**
	 * Each Tmp bitmap is decoded only to be scaled; the constructor nulls the Tmp references
	 * afterwards. Border strips are scaled to full width (or full height) by woodW*disDensity
	 * thick.
	 */
	Bitmap tableBorderHTmp = BitmapFactory.decodeResource(getResources(), R.drawable.h_long4);
	Bitmap tableBorderH = Bitmap.createScaledBitmap(tableBorderHTmp,maxWidthPixels,(int) (woodW*disDensity),false);
	Bitmap tableBorderVTmp = BitmapFactory.decodeResource(getResources(), R.drawable.v_long_4_5);
	Bitmap tableBorderV = Bitmap.createScaledBitmap(tableBorderVTmp,(int) (woodW*disDensity),maxHeightPixels,false);
	Bitmap hole64Tmp = BitmapFactory.decodeResource(getResources(), R.drawable.black_hole_64);
	/**
	 * Hole images keep their resource aspect and are scaled by wratio alone. hole64W and hole64H
	 * hold the resulting size.
	 */
	Bitmap hole64 = Bitmap.createScaledBitmap(hole64Tmp,(int) (hole64Tmp.getWidth()*wratio),(int) (hole64Tmp.getHeight()*wratio),false);
	int hole64W = hole64.getWidth();int hole64H = hole64.getHeight();
	
	int holeX64 = (int) (83*disDensity);int holeY64 = (int) (100*disDensity);
	/**
	 * Hole 3 sits in the bottom-right corner just inside both borders. hole3X64 starts at that
	 * point and its step value starts at -1.
	 */
	int hole3X64Org = (int) (maxWidthPixels-hole64.getWidth()-woodW*disDensity);int hole3Y64Org = (int) (maxHeightPixels-hole64.getHeight()-woodW*disDensity);
	/**
	 * hr copies the starting values of hole3X64 and the other hole coordinates when it is built,
	 * so later changes to these ints do not change hr.
	 */
	int hole3X64 = hole3X64Org ;int hole3Y64 = hole3Y64Org ;int hole3X64_step_value = -1;
	/**
	 * Hole 5 sits just right of the vertical wall at W/2 and is centred vertically on H/2.
	 */
	int hole5X64 = (int) (maxWidthPixels/2+woodW*disDensity);int hole5Y64 = maxHeightPixels/2-hole64.getHeight()/2;
	/**
	 * Hole 6 sits 83 dp from the left, with its bottom edge on the H/2 wall.
	 */
	int hole6X64Org = (int) (83*disDensity);int hole6Y64Org = maxHeightPixels/2-hole64.getHeight();
	int hole6X64 = hole6X64Org ;int hole6Y64 = hole6Y64Org ;int hole6Y64_step_value = -1;
	
	Bitmap hole84Tmp = BitmapFactory.decodeResource(getResources(), R.drawable.black_hole_84);
	Bitmap hole84 = Bitmap.createScaledBitmap(hole84Tmp,(int) (hole84Tmp.getWidth()*wratio),(int) (hole84Tmp.getHeight()*wratio),false);
	/**
	 * The large hole is top-right: it sits below the top border, and its right edge is 42 dp left
	 * of the right border.
	 */
	int holeX84 = (int) (maxWidthPixels-hole84.getWidth()-tableBorderV.getWidth()-42*disDensity);int holeY84 = tableBorderH.getHeight();
	
	Bitmap sapphire1Tmp = BitmapFactory.decodeResource(getResources(), R.drawable.gold_coin_3d_64);
	Bitmap sapphire1 = Bitmap.createScaledBitmap(sapphire1Tmp,(int) (sapphire1Tmp.getWidth()*wratio),(int) (sapphire1Tmp.getHeight()*wratio),false);
	/**
	 * Hole 2 sits below the middle wall, one coin height lower, which leaves room for coin 4 at
	 * the same x directly above it.
	 */
	int hole2X64Org = (int) (83*disDensity);int hole2Y64Org = (int) (maxHeightPixels*0.5+woodW*disDensity+sapphire1.getHeight());
	int hole2X64 = hole2X64Org ;int hole2Y64 = hole2Y64Org ;int hole2X64_step_value = 1;
	
	int sapphireX = (int) (133*disDensity);int sapphireY = (int) (133*disDensity);
	int sapphire2X = (int) (woodW*disDensity);int sapphire2Y = (int) (woodW*disDensity);
	/**
	 * Coin 3 sits directly above hole 3, flush with the right border, so it must be collected near
	 * that hole.
	 */
	int sapphire3X = (int) (maxWidthPixels-woodW*disDensity-sapphire1.getWidth());int sapphire3Y = (int) (maxHeightPixels-hole64.getHeight()-woodW*disDensity-sapphire1.getHeight());
	int sapphire4X = (int) (83*disDensity);int sapphire4Y = (int) (maxHeightPixels*0.5+woodW*disDensity);
	/**
	 * Coin 5 sits directly above hole 5, and coin 6 sits on the left border with its bottom on the
	 * middle wall.
	 */
	int sapphire5X = (int) (maxWidthPixels/2+woodW*disDensity);int sapphire5Y = maxHeightPixels/2-hole64.getHeight()/2-sapphire1.getHeight();
	int sapphire6X = (int) (woodW*disDensity);int sapphire6Y = maxHeightPixels/2-sapphire1.getHeight();
	/**
	 * Coin 7's bottom edge touches the top of the short wall at 5H/6.
	 */
	int sapphire7X = (int) (83*disDensity);int sapphire7Y = maxHeightPixels*5/6-sapphire1.getHeight();
	int sapphire8X = (int) (maxWidthPixels/2+woodW*disDensity);int sapphire8Y = (int) (maxHeightPixels/2+woodW*disDensity);
	int sapphire9X = (int) (maxWidthPixels-woodW*disDensity-sapphire1.getWidth());int sapphire9Y = (int) (woodW*disDensity+hole64.getHeight()*2/3);
	int sapphire10X = (int) (133*disDensity);int sapphire10Y = (int) (woodW*disDensity+hole64.getHeight()*2/3);
	
	// hole rectangles: {left, right, top, bottom}
	double[][] hr = {{holeX64,holeX64+ballSize64*disDensity,holeY64,holeY64+ballSize64*disDensity},
			{holeX84,holeX84+84*disDensity,holeY84,holeY84+84*disDensity},
			{hole2X64,hole2X64+hole64.getWidth(),hole2Y64,hole2Y64+hole64.getHeight()},
			{hole3X64,hole3X64+hole64.getWidth(),hole3Y64,hole3Y64+hole64.getHeight()},
			{hole5X64,hole5X64+hole64.getWidth(),hole5Y64,hole5Y64+hole64.getHeight()},
			{hole6X64,hole6X64+hole64.getWidth(),hole6Y64,hole6Y64+hole64.getHeight()}};
	/**
	 * A margin of one eighth of a ball widens each coin's pick-up box in gr. Example: at
	 * disDensity 3.0 it is 53*3/8 = 19.875 px per side, so contact registers before the ball
	 * reaches the coin image.
	 */
	double sapphireFix = ballSize64*disDensity/8;
	// coin pick-up rectangles, widened by sapphireFix on every side
	double[][] gr = {{sapphireX-sapphireFix,sapphireX+sapphire1.getWidth()+sapphireFix,sapphireY-sapphireFix,sapphireY+sapphire1.getHeight()+sapphireFix},
			{sapphire2X-sapphireFix,sapphire2X+sapphire1.getWidth()+sapphireFix,sapphire2Y-sapphireFix,sapphire2Y+sapphire1.getHeight()+sapphireFix},
			{sapphire3X-sapphireFix,sapphire3X+sapphire1.getWidth()+sapphireFix,sapphire3Y-sapphireFix,sapphire3Y+sapphire1.getHeight()+sapphireFix},
			{sapphire4X-sapphireFix,sapphire4X+sapphire1.getWidth()+sapphireFix,sapphire4Y-sapphireFix,sapphire4Y+sapphire1.getHeight()+sapphireFix},
			{sapphire5X-sapphireFix,sapphire5X+sapphire1.getWidth()+sapphireFix,sapphire5Y-sapphireFix,sapphire5Y+sapphire1.getHeight()+sapphireFix},
			{sapphire6X-sapphireFix,sapphire6X+sapphire1.getWidth()+sapphireFix,sapphire6Y-sapphireFix,sapphire6Y+sapphire1.getHeight()+sapphireFix},
			{sapphire7X-sapphireFix,sapphire7X+sapphire1.getWidth()+sapphireFix,sapphire7Y-sapphireFix,sapphire7Y+sapphire1.getHeight()+sapphireFix},
			{sapphire8X-sapphireFix,sapphire8X+sapphire1.getWidth()+sapphireFix,sapphire8Y-sapphireFix,sapphire8Y+sapphire1.getHeight()+sapphireFix},
			{sapphire9X-sapphireFix,sapphire9X+sapphire1.getWidth()+sapphireFix,sapphire9Y-sapphireFix,sapphire9Y+sapphire1.getHeight()+sapphireFix},
			{sapphire10X-sapphireFix,sapphire10X+sapphire1.getWidth()+sapphireFix,sapphire10Y-sapphireFix,sapphire10Y+sapphire1.getHeight()+sapphireFix}};
	
	/**
	 * Time is counted from construction, so any delay before surfaceCreated is included in
	 * spentTime.
	 */
	long startTime = System.currentTimeMillis();
	private NumberFormat kmFormatter = new DecimalFormat("######.#");
	/**
	 * The constructor builds the remaining bitmaps and both threads. It does not start the
	 * threads; surfaceCreated starts them.
	 */
	public GameView3(ball3DActivity activity) {
		super(activity);	
		this.activity = activity;
		
		getHolder().addCallback(this);
		// Only the scaled bitmaps are used after this point, so the unscaled decodes are dropped
		// here.
		tableBorderHTmp = null;
		tableBorderVTmp = null;
		hole64Tmp = null;
		hole84Tmp = null;
	
		// The table image is stretched to the full screen. Drawing it first in onDraw covers the
		// previous frame.
		tableBM = BitmapFactory.decodeResource(activity.getResources(), R.drawable.table_light_comb2);
		tableBM = Bitmap.createScaledBitmap(tableBM,maxWidthPixels,maxHeightPixels,false);
	
		// The wall pieces match wall rows in br: HR1 is W/2 wide at y = H/2, VR2 is H/2 tall from
		// H/3 (ending at 5H/6), and VR3 is H/6 tall from 5H/6 to the bottom.
		tableBorderHR1 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.h_long4);
		tableBorderHR1 = Bitmap.createScaledBitmap(tableBorderHR1,maxWidthPixels/2,(int) (woodW*disDensity),false);
	
		tableBorderVR2 = Bitmap.createScaledBitmap(tableBorderV,(int) (woodW*disDensity),maxHeightPixels/2,false);
	
		tableBorderVR3 = Bitmap.createScaledBitmap(tableBorderV,(int) (woodW*disDensity),maxHeightPixels/6,false);
	
		ballBM64 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ball_metal_big_s_6);
		ballBM64 = Bitmap.createScaledBitmap(ballBM64,(int) (ballSize64*disDensity),(int) (ballSize64*disDensity),false);
		// The start point is recomputed from the real scaled bitmap height, which int truncation
		// can make differ from ballSize64*disDensity.
		ballX64 = (int) (woodW*disDensity);
		ballY64 = (int) (maxHeightPixels - ballBM64.getHeight()-woodW*disDensity);
		ballX64Org = (int) (woodW*disDensity);
		ballY64Org = (int) (maxHeightPixels - ballBM64.getHeight()-woodW*disDensity);
		
		hole64 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.black_hole_64);
		hole64 = Bitmap.createScaledBitmap(hole64,(int) (hole64.getWidth()*wratio),(int) (hole64.getHeight()*wratio),false);
	
		hole84 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.black_hole_84);
		hole84 = Bitmap.createScaledBitmap(hole84,(int) (hole84.getWidth()*wratio),(int) (hole84.getHeight()*wratio),false);
	
		// holePaint fills the black circles drawn under each hole position.
		paint = new Paint();
		paint.setAntiAlias(true);
		holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);  
		holePaint.setColor (Color.BLACK);
	
		bgt = new View3BallCtlThread(this);
		gvdt = new View3DrawThread(this);
	}
	@Override
	public void onDraw(Canvas canvas) {
	
		canvas.drawBitmap(tableBM, 0, 0, paint);

		// The circle centres use the bitmap width for both x and y, so each hole is drawn as a
		// circle of diameter equal to the image width.
		canvas.drawCircle(holeX64+hole64.getWidth()/2,holeY64+hole64.getWidth()/2,hole64.getWidth()/2,holePaint);
		canvas.drawCircle(hole2X64+hole64.getWidth()/2,hole2Y64+hole64.getWidth()/2,hole64.getWidth()/2,holePaint);
		canvas.drawCircle(hole3X64+hole64.getWidth()/2,hole3Y64+hole64.getWidth()/2,hole64.getWidth()/2,holePaint);
		canvas.drawCircle(hole5X64+hole64.getWidth()/2,hole5Y64+hole64.getWidth()/2,hole64.getWidth()/2,holePaint);
		canvas.drawCircle(hole6X64+hole64.getWidth()/2,hole6Y64+hole64.getWidth()/2,hole64.getWidth()/2,holePaint);

		canvas.drawCircle(holeX84+hole84.getWidth()/2,holeY84+hole84.getWidth()/2,hole84.getWidth()/2,holePaint);
	
		// A coin is drawn only while its pick flag is false.
		if(!pick_gold1_flag){
			canvas.drawBitmap(sapphire1, sapphireX, sapphireY, paint);
		}

		if(!pick_gold2_flag){
			canvas.drawBitmap(sapphire1, sapphire2X, sapphire2Y, paint);
		}
		if(!pick_gold3_flag){
			canvas.drawBitmap(sapphire1, sapphire3X, sapphire3Y, paint);
		}
		if(!pick_gold4_flag){
			canvas.drawBitmap(sapphire1, sapphire4X, sapphire4Y, paint);
		}
		if(!pick_gold5_flag){
			canvas.drawBitmap(sapphire1, sapphire5X, sapphire5Y, paint);
		}
		if(!pick_gold6_flag){
			canvas.drawBitmap(sapphire1, sapphire6X, sapphire6Y, paint);
		}
		if(!pick_gold7_flag){
			canvas.drawBitmap(sapphire1, sapphire7X, sapphire7Y, paint);
		}
		if(!pick_gold8_flag){
			canvas.drawBitmap(sapphire1, sapphire8X, sapphire8Y, paint);
		}
		if(!pick_gold9_flag){
			canvas.drawBitmap(sapphire1, sapphire9X, sapphire9Y, paint);
		}
		if(!pick_gold10_flag){
			canvas.drawBitmap(sapphire1, sapphire10X, sapphire10Y, paint);
		}
		
		// Borders and walls are drawn after holes and coins, so they cover anything overlapping
		// them.
		canvas.drawBitmap(tableBorderV, 0, 0, paint);
		canvas.drawBitmap(tableBorderH, 0, 0, paint);	
		canvas.drawBitmap(tableBorderV, maxWidthPixels-tableBorderV.getWidth(), 0, paint);
		canvas.drawBitmap(tableBorderH, 0, maxHeightPixels-tableBorderH.getHeight(), paint);	
		
		canvas.drawBitmap(tableBorderHR1,0, maxHeightPixels/2,paint);
		canvas.drawBitmap(tableBorderVR2,maxWidthPixels/2, maxHeightPixels/3,paint);
		canvas.drawBitmap(tableBorderVR3,maxWidthPixels/4, maxHeightPixels*5/6,paint);
		
		// While playing, each frame either draws the ball or ends the round. Once stop_flag is
		// set, later frames run the result branch below.
		if(stop_flag == false){
			if(ball64Gone == false){
				// A pass is handled over two frames. This frame only sets the stop state; the next
				// frame, with stop_flag true and fail_flag false, saves the records and opens the
				// dialog.
				if(pass_flag == true){
					stop_flag = true;
					fail_flag = false;					
				}else{
					canvas.drawBitmap(ballBM64, ballX64, ballY64, paint);
				}
			}else{
				// The first true intoHole flag in this order decides where the ball is shown. If
				// none is true, no ball is drawn, but the round still ends as a failure.
				if(bgt.intoHole64 == true ){
					canvas.drawBitmap(ballBM64, holeX64, holeY64, paint);
				}else if(bgt.intoHole84 == true ){
					canvas.drawBitmap(ballBM64, holeX84, holeY84, paint);
				}else if(bgt.intoHole64_2 == true ){
					canvas.drawBitmap(ballBM64, hole2X64, hole2Y64, paint);
				}else if(bgt.intoHole64_3 == true ){
					canvas.drawBitmap(ballBM64, hole3X64, hole3Y64, paint);
				}
				else if(bgt.intoHole64_5 == true ){
					canvas.drawBitmap(ballBM64, hole5X64, hole5Y64, paint);
				}
				else if(bgt.intoHole64_6 == true ){
					canvas.drawBitmap(ballBM64, hole6X64, hole6Y64, paint);
				}
				// This sleep runs inside onDraw, so it blocks whichever thread is drawing for 100
				// ms before the canvas is posted.
				try {
					Thread.sleep(100);
				} catch (Exception e) {
					e.printStackTrace();
				}
				stop_flag = true;
				fail_flag = true;
			}
		}else{

			if(fail_flag == true){
				// The ball position is reset on every stopped frame. dialog_on lets only the first
				// of these frames launch the fail dialog.
				ballX64 = ballX64Org;ballY64 = ballY64Org;	
				if(!dialog_on){
					dialog_on = true;				
					Intent intent = new Intent().setClass(activity.getApplicationContext(), CustomDialogActivity.class);
					intent.setAction(Intent.ACTION_GET_CONTENT);
					intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					intent.putExtra("pass_flag","N");
					activity.startActivityForResult(intent, ball3DActivity.GAME_OVER_REQUEST_CODE);
				}
			}else if( dialog_on == false && pass_flag == true){
				ballX64 = ballX64Org;ballY64 = ballY64Org;
				SPS =activity.getSharedPreferences("gameRec", Context.MODE_PRIVATE);
				SPSEditor = SPS.edit();
				// The stored level is raised only upward, and a missing key reads as 0. Example:
				// finishing level 3 stores 4 unless the stored value is already 4 or more.
				if((activity.curGameLevel+1) > SPS.getInt("curMaxGameLevel", 0)){
					SPSEditor.putInt("curMaxGameLevel",(activity.curGameLevel+1) );
					SPSEditor.commit();
				}
				
				long spentTime = System.currentTimeMillis() - startTime;
				// Milliseconds become seconds, for example 12345 ms gives 12.345.
				float spentTimeF = ((float)spentTime)/1000;
				float bestSec = SPS.getFloat("bestSec4", 0f);

				// A stored 0 means no record yet, so the first pass always saves. Example: with
				// 20.5 stored, 18.2 replaces it, while 25.0 keeps 20.5 and the dialog shows 20.5.
				if(spentTimeF < bestSec || bestSec == 0f){
					bestSec = spentTimeF;
					SPSEditor.putFloat("bestSec4", bestSec);
					SPSEditor.commit();
				}
				// Clearing pass_flag and setting dialog_on before launching makes this branch run
				// once per pass.
				pass_flag = false;
				dialog_on = true;				
				Intent intent = new Intent().setClass(activity.getApplicationContext(), CustomDialogActivity.class);
				intent.setAction(Intent.ACTION_GET_CONTENT);
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				intent.putExtra("pass_flag","Y");
				// The times are sent as strings made by Float.toString.
				intent.putExtra("spentTime", Float.toString(spentTimeF));
				intent.putExtra("bestSec", Float.toString(bestSec));
				activity.startActivityForResult(intent, ball3DActivity.GAME_OVER_REQUEST_CODE);
			}
			
		}
		
		
	}
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {}
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// One frame is drawn right away. If lockCanvas returns null, onDraw throws, the catch
		// prints the error, and the finally block skips unlocking.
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
		// A surface made again after surfaceDestroyed gets fresh threads, as a Thread starts only once.
		if (bgt.getState() != Thread.State.NEW) { bgt = new View3BallCtlThread(this); gvdt = new View3DrawThread(this); }
		// Both threads start only after that first frame is posted.
		bgt.start();
		gvdt.start();
		// A new looping player at 30% volume is created on every surface creation, matching the
		// release in surfaceDestroyed.
		mpBack = MediaPlayer.create(activity, R.raw.game1);
		mpBack.setLooping(true);
		mpBack.setVolume(0.3f, 0.3f);
		mpBack.start();
	}
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {

		// The threads are not joined, so either may still be finishing an iteration after this
		// method returns.
		bgt.flag = false;
		gvdt.flag = false;
		mpBack.stop();
		mpBack.release();
	}
}
