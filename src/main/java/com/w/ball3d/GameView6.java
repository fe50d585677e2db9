/*
 * Runs one table-ball level on a SurfaceView: a red ball starts at the screen center, three white
 * balls sit diagonally around it, and four holes and wooden borders are placed from the screen
 * size. onDraw paints the whole scene on each call and also steps a small state machine kept in
 * stop_flag, fail_flag, pass_flag, ball64Gone and dialog_on: playing, then stopped as a loss or a
 * pass, then one CustomDialogActivity launch that reports the result. Velocity text and the hole
 * the ball fell into are read from the View6BallCtlThread in bgt. On a pass, the highest unlocked
 * level and the best time are stored in the "gameRec" preferences. surfaceCreated draws once, then
 * starts the control and draw threads and looping music; surfaceDestroyed clears their flag fields
 * and releases the music.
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

public class GameView6 extends SurfaceView implements SurfaceHolder.Callback {
	/**
	 * Read by onDraw for vx64, vy64 and the intoHole flags; surfaceCreated replaces it when the
	 * old thread was already started, so read it through this field.
	 */
	View6BallCtlThread bgt;
	/** 游戏画面刷新线程的引用 */
	View6DrawThread gvdt;
	ball3DActivity activity;
	Bitmap ballBM,tableBM,ballWhiteBM64,ballBM64,ballBM32,tableBorderVR1,tableBorderVR2,tableBorderVR3,tableBorderHR1;
	
	/**手机屏幕宽度占用像素*/
	int maxWidthPixels=this.getResources().getDisplayMetrics().widthPixels;//屏幕的水平像素
	/**手机屏幕高度占用像素*/
	int maxHeightPixels=this.getResources().getDisplayMetrics().heightPixels;//屏幕的垂直像素
	
	
	/** 获取屏幕分辨率密度 */
	float disDensityTmp =this.getResources().getDisplayMetrics().density;
	/** 按高度计算屏幕缩放比例 */
	float hratio = (maxHeightPixels/disDensityTmp) / 640 ;//此处以640px作为标准高度
	/** 按比例缩放的宽度缩放比例 */
  float wratio = hratio;
  /** 转化后的密度值 */
  float disDensity = disDensityTmp * wratio;
	
	//====================绘制用的变量
	Paint paint,textPaint;//画笔
	 
	/**
	 * Sizes here are in a 640-unit-tall design space and become pixels through disDensity, which
	 * works out to screen height in pixels / 640 because density cancels: on a 1280 px tall screen
	 * disDensity is 2, so this wood strip is 56 px and ballSize64 becomes 106 px.
	 */
	int woodW=28;
	int ballSize64=53;//小球的大小
	int ballSize32=32;//小球的大小
	int ballSize=32;//小球的大小
	
	int dLength=2;//小球移动x，y的像素
	int dLength32=8;
	int dLength64=3;
	int ballX=100;//小球的x坐标
	int ballY=80;//小球的y坐标
	
	int ballX32=300;//小球的x坐标
	int ballY32=300;//小球的y坐标
	
	/**
	 * These are the bitmap's top-left corner, so the red ball starts below and to the right of the
	 * exact center.
	 */
	int ballX64=maxWidthPixels/2;//小球的x坐标
	int ballY64=maxHeightPixels/2;//小球的y坐标
	
	/**
	 * Captured once at construction; onDraw copies them back on a loss (all four balls) and on a
	 * pass (red ball only).
	 */
	int ballX64Org=ballX64;	//小球的x坐标(原始)
	int ballY64Org=ballY64;//小球的y坐标(原始)
	
	/**
	 * White balls sit 1.5 ball sizes off center on both axes: with disDensity 2 the offset is 159
	 * px, so ball2 is at (w/2-159, h/2-159), up-left; ball3 is up-right and ball4 is down-right.
	 */
	int ball2X64=(int)(maxWidthPixels/2-ballSize64*disDensity*1.5);//小球的x坐标
	int ball2Y64=(int)(maxHeightPixels/2-ballSize64*disDensity*1.5);//小球的y坐标
	
	int ball2X64Org=ball2X64;	//小球的x坐标(原始)
	int ball2Y64Org=ball2Y64;//小球的y坐标(原始)
	
	
	int ball3X64=(int)(maxWidthPixels/2+ballSize64*disDensity*1.5);//小球的x坐标
	int ball3Y64=(int)(maxHeightPixels/2-ballSize64*disDensity*1.5);//小球的y坐标
	
	int ball3X64Org=ball3X64;	//小球的x坐标(原始)
	int ball3Y64Org=ball3Y64;//小球的y坐标(原始)
	
	int ball4X64=(int)(maxWidthPixels/2+ballSize64*disDensity*1.5);//小球的x坐标
	int ball4Y64=(int)(maxHeightPixels/2+ballSize64*disDensity*1.5);//小球的y坐标
	
	int ball4X64Org=ball4X64;	//小球的x坐标(原始)
	int ball4Y64Org=ball4Y64;//小球的y坐标(原始)
	
	/**
	 * While stop_flag is false and neither this nor pass_flag is set, the ball is drawn; either
	 * one sets stop_flag, and fail_flag then picks the loss or the pass branch.
	 */
	boolean ball64Gone=false;//小球是否已经消失
	boolean stop_flag=false;
	boolean fail_flag=false;
	/**
	 * Keeps the result dialog from being started again on every later frame once the game has
	 * stopped.
	 */
	boolean	dialog_on=false;
	/**
	 * Each flag hides one white ball: 1 hides ball2, 2 hides ball3, 3 hides ball4.
	 */
	boolean pick_gold1_flag=false;
	boolean pick_gold2_flag=false;
	boolean pick_gold3_flag=false;
	boolean pass_flag=false;
	
	int dx=2;
	int dy=2;
	
	int dx32=2;
	int dy32=2;
	
	int dx64=2;
	int dy64=2;
	
	int max_gold_cnt=3;
	int gold_cnt=0;
	/**桌子四个边框的区域,第一个参数是x1，第二个参数是x2，第三个参数是y1，第四个参数是y2*/
	double[][] br = {
	             new double[] {0,maxWidthPixels/2,maxHeightPixels/2-ballSize64*disDensity/2,maxHeightPixels/2+woodW*disDensity+ballSize64*disDensity/2},//中间横向
	             new double[] {maxWidthPixels*3/4-ballSize64*disDensity/2,maxWidthPixels*3/4+woodW*disDensity+ballSize64*disDensity/2,maxHeightPixels/3-ballSize64*disDensity/2,maxHeightPixels*5/6+ballSize64*disDensity/2},//右中间竖向
	             new double[] {maxWidthPixels/2-ballSize64*disDensity/2,maxWidthPixels/2+woodW*disDensity+ballSize64*disDensity/2,maxHeightPixels/3-ballSize64*disDensity/2,maxHeightPixels*5/6+ballSize64*disDensity/2},//中间中间竖向
	             new double[] {maxWidthPixels/4-ballSize64*disDensity/2,maxWidthPixels/4+woodW*disDensity+ballSize64*disDensity/2,maxHeightPixels*5/6-ballSize64*disDensity/2,maxHeightPixels+ballSize64*disDensity/2},//左中间竖向
	           };//四个边框的边界
	
	/**
	 * Field initializers run top to bottom after super(), so getResources() works here, and a
	 * value that reads a bitmap's size (hole3X64, holeX84, hr) must stay below that bitmap's
	 * declaration, or it reads null and throws.
	 */
	Bitmap tableBorderHTmp=BitmapFactory.decodeResource(getResources(), R.drawable.h_long4);
	/** 横向边框 */
	Bitmap tableBorderH=Bitmap.createScaledBitmap(tableBorderHTmp, maxWidthPixels, (int) (woodW*disDensity), false);
	
	Bitmap tableBorderVTmp=BitmapFactory.decodeResource(getResources(), R.drawable.v_long_4_5);
	/** 竖向边框 */
	Bitmap tableBorderV=Bitmap.createScaledBitmap(tableBorderVTmp, (int) (woodW*disDensity), maxHeightPixels, false);
	
	/** 黑洞-64 */
	Bitmap hole64Tmp=BitmapFactory.decodeResource(getResources(), R.drawable.black_hole_64);
	/**
	 * Hole images scale by wratio, screen height / (density*640), not by disDensity.
	 */
	Bitmap hole64=Bitmap.createScaledBitmap(hole64Tmp, (int) (hole64Tmp.getWidth()*wratio),(int) (hole64Tmp.getHeight()*wratio), false);
	
	/** 数值格式化 */
  private NumberFormat kmFormatter =new DecimalFormat("######.#");
	/** 目标黑洞的位置 */
	int holeX64=(int) (83*disDensity);
	/**
	 * A fixed design point: (166, 200) px when disDensity is 2.
	 */
	int holeY64=(int) (100*disDensity);

	/** 目标黑洞的位置 */
	int hole2X64=(int) (83*disDensity);
	/**
	 * Two ball sizes above the 5/6-height line: on a 1280 px screen, 1280*5/6 = 1066 and 53*2*2 =
	 * 212, so y is 854.
	 */
	int hole2Y64=(int) ((maxHeightPixels*5/6)-ballSize64*disDensity*2);

	/** 目标黑洞的位置 */
	int hole3X64=(int) (maxWidthPixels-hole64.getWidth()-woodW*disDensity);
	/**
	 * Puts the hole flush with the inner edges of the right and bottom borders.
	 */
	int hole3Y64=(int) (maxHeightPixels-hole64.getHeight()-woodW*disDensity);

	
	
	Bitmap hole84Tmp=BitmapFactory.decodeResource(getResources(), R.drawable.black_hole_84);
	/** 黑洞-84 */
	Bitmap hole84=Bitmap.createScaledBitmap(hole84Tmp, (int) (hole84Tmp.getWidth()*wratio),(int) (hole84Tmp.getHeight()*wratio), false);
	
	/** 目标黑洞的位置 */
	int holeX84=(int) (maxWidthPixels-hole84.getWidth()-tableBorderV.getWidth()-42*disDensity);
	/**
	 * Just below the top border, and 42 design units left of the right border.
	 */
	int holeY84=tableBorderH.getHeight();
	/**洞口横向边框的区域,第一个参数是x1，第二个参数是x2，第三个参数是y1，第四个参数是y2*/
	double[][] hr = {
			           new double[] {holeX64,holeX64+ballSize64*disDensity,holeY64,holeY64+ballSize64*disDensity},//小洞边界-64上
			           new double[] {holeX84,holeX84+84*disDensity,holeY84,holeY84+84*disDensity},//大洞边界-84上
			           new double[] {hole2X64,hole2X64+hole64.getWidth(),hole2Y64,hole2Y64+hole64.getHeight()},//小洞边界-64中
			           new double[] {hole3X64,hole3X64+hole64.getWidth(),hole3Y64,hole3Y64+hole64.getHeight()},//小洞边界-64下
	                };//四个洞口边框的边界
	
	/** 游戏开始时间 */
	long startTime=System.currentTimeMillis();
	/** 背景音乐*/
	MediaPlayer mpBack;
	/** 游戏记录*/
	private SharedPreferences SPS;
	/** 游戏记录定义*/
	private SharedPreferences.Editor SPSEditor;
	/** 游戏当前最大的关*/
	int curMaxGameLevel; 
	
	public GameView6(ball3DActivity activity)
	{
		// Field initializers run after this call, before the body below.
		super(activity);		
		this.activity=activity;		
		//			目的：通知窗口会有些行为事件发生
		getHolder().addCallback(this);
		//			销毁不需要的变量，节省内存
		tableBorderHTmp=null;
		tableBorderVTmp=null;
		hole64Tmp=null;
		hole84Tmp=null;
		tableBM = BitmapFactory.decodeResource(activity.getResources(), R.drawable.table_light_comb2);
		tableBM = Bitmap.createScaledBitmap(tableBM, maxWidthPixels, maxHeightPixels, false);
		
		ballBM64 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ball_red_big);
		ballBM64 = Bitmap.createScaledBitmap(ballBM64, (int) (ballSize64*disDensity), (int) (ballSize64*disDensity), false);
		
		ballWhiteBM64 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ball_white_big);
		ballWhiteBM64 = Bitmap.createScaledBitmap(ballWhiteBM64, (int) (ballSize64*disDensity), (int) (ballSize64*disDensity), false);
		
		// Decoded and scaled again with the same wratio, so its size matches the one hole3X64 and
		// hr were computed from.
		hole64 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.black_hole_64);
		
		hole64 = Bitmap.createScaledBitmap(hole64, (int) (hole64.getWidth()*wratio),(int) (hole64.getHeight()*wratio), false);
		
		hole84 = BitmapFactory.decodeResource(activity.getResources(), R.drawable.black_hole_84);
		
		hole84 = Bitmap.createScaledBitmap(hole84, (int) (hole84.getWidth()*wratio),(int) (hole84.getHeight()*wratio), false);
		
		//====================绘制用途变量的初始化=======================
		paint = new Paint();					//创建画笔
		paint.setAntiAlias(true);				//设置抗锯齿
		//设置字体大小和颜色
    textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    textPaint.setColor(Color.RED);
    textPaint.setFakeBoldText(true);
    textPaint.setSubpixelText(true);
    // Raw pixels, not scaled by disDensity.
    textPaint.setTextSize(40);
		// Created but not started; surfaceCreated starts them once a surface exists.
		bgt=new View6BallCtlThread(this);
		gvdt = new View6DrawThread(this); 
	}
	//============================游戏画面的绘制======================================
	@Override
	public void onDraw(Canvas canvas)
	{
		/**
		 * 绘制背景
		 */
		canvas.drawBitmap(tableBM, 0, 0, paint);	
		// Painter's order: table, holes, white balls, borders, then the red ball, so borders cover
		// anything under them and the red ball is on top.
		canvas.drawBitmap(hole64, holeX64, holeY64, paint);	
		canvas.drawBitmap(hole64, hole2X64, hole2Y64, paint);
		canvas.drawBitmap(hole64, hole3X64, hole3Y64, paint);
		canvas.drawBitmap(hole84, holeX84, holeY84, paint);
		
		if(!pick_gold1_flag)
		{
			canvas.drawBitmap(ballWhiteBM64, ball2X64, ball2Y64, paint);		
		}
		if(!pick_gold2_flag)
		{
			canvas.drawBitmap(ballWhiteBM64, ball3X64, ball3Y64, paint);			
		}
		if(!pick_gold3_flag)
		{
			canvas.drawBitmap(ballWhiteBM64, ball4X64, ball4Y64, paint);
		}
		/**
		 * 绘制边框
		 */
		canvas.drawBitmap(tableBorderV, 0, 0, paint);
		canvas.drawBitmap(tableBorderH, 0, 0, paint);
		canvas.drawBitmap(tableBorderV, maxWidthPixels-tableBorderV.getWidth(), 0, paint);
		canvas.drawBitmap(tableBorderH, 0, maxHeightPixels-tableBorderH.getHeight(), paint);
		
		if(!stop_flag){
			if(!ball64Gone&&!pass_flag)
			{
				/**
				 * 绘制小球及当前速度
				 */
				canvas.drawBitmap(ballBM64, ballX64, ballY64, paint);
				// The "######.#" pattern shows at most one decimal, e.g. 2.0 as "2" and 3.46 as
				// "3.5".
				canvas.drawText(kmFormatter.format(bgt.vx64), 100.0f, 100.0f, textPaint);
				canvas.drawText(kmFormatter.format(bgt.vy64), 100.0f, 200.0f, textPaint);
			}
			else if(!ball64Gone)
			{
				//过关，停止游戏
				stop_flag=true;
				// A stop without failure sends the next call to the pass branch.
				fail_flag=false;
			}
			else{
				// The ball is drawn in the first hole whose flag is set, checked in the order 64,
				// 84, 64_2, 64_3.
				if(bgt.intoHole64)
				{
					canvas.drawBitmap(ballBM64, holeX64, holeY64, paint);
				}
				else if(bgt.intoHole84)
				{
					canvas.drawBitmap(ballBM64, holeX84, holeY84, paint);
				}
				else if(bgt.intoHole64_2)
				{
					canvas.drawBitmap(ballBM64, hole2X64, hole2Y64, paint);
				}
				else if(bgt.intoHole64_3)
				{
					canvas.drawBitmap(ballBM64, hole3X64, hole3Y64, paint);
				}
				// Holds the calling thread 100 ms before this frame is finished and the loss state
				// is set.
				try{
					Thread.sleep(100);
					}catch(Exception e){e.printStackTrace();}
				stop_flag=true;
				fail_flag=true;
			}	
		}
		else if(fail_flag)
		{			
			// On a loss all four balls return to their start positions.
			ballX64=ballX64Org;//小球的x坐标
			ballY64=ballY64Org;//小球的y坐标
			
			ball2X64=ball2X64Org;//小球的x坐标
			ball2Y64=ball2Y64Org;//小球的y坐标
			
			ball3X64=ball3X64Org;//小球的x坐标
			ball3Y64=ball3Y64Org;//小球的y坐标	
			
			ball4X64=ball4X64Org;//小球的x坐标
			ball4Y64=ball4Y64Org;//小球的y坐标
			
			// The "N" extra marks a loss; the result comes back to the activity under
			// GAME_OVER_REQUEST_CODE.
			if(!dialog_on)
			{
				dialog_on=true;
				Intent startIntent = new Intent().setClass(
					activity.getApplicationContext(), CustomDialogActivity.class);
				startIntent.setAction(Intent.ACTION_GET_CONTENT);
				startIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);				
				startIntent.putExtra("pass_flag", "N");
				activity.startActivityForResult(startIntent, ball3DActivity.GAME_OVER_REQUEST_CODE);
			}

		}
		else if(!dialog_on&&pass_flag)
		{
			// Runs once per pass, since it clears pass_flag and sets dialog_on.
			ballX64=ballX64Org;//小球的x坐标
			ballY64=ballY64Org;//小球的y坐标	
			SPS = activity.getSharedPreferences("gameRec",Context.MODE_PRIVATE);
			SPSEditor = SPS.edit();
			// Only raises the stored level: with curGameLevel 3 and 2 stored, 4 is written; with 5
			// stored, nothing changes.
			if(activity.curGameLevel+1>SPS.getInt("curMaxGameLevel",0))
			{
				SPSEditor.putInt("curMaxGameLevel",activity.curGameLevel+1);	
				SPSEditor.commit();			
			}
			/**
			 * 获取游戏结束时间
			 */
			long endTime=System.currentTimeMillis();
			/**
			 * 经历的总秒数
			 */
			float spentTime=(float) ((endTime-startTime)/1000f);
			
			/** 最好记录*/
			float bestSec=SPS.getFloat("bestSec7",0);
			// A stored 0 is the getFloat default and means no record yet; spentTime counts from
			// when this view was constructed. A 12.5 s run beats a stored 15 and replaces it; an
			// 18 s run keeps 15, which the dialog shows.
			if(spentTime<bestSec||bestSec==0)
			{
				bestSec=spentTime;
				SPSEditor.putFloat("bestSec7",spentTime);
				SPSEditor.commit();
			}	
			pass_flag=false;
			dialog_on=true;
			Intent startIntent = new Intent().setClass(
				activity.getApplicationContext(), CustomDialogActivity.class);
			startIntent.setAction(Intent.ACTION_GET_CONTENT);
			startIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);				
			startIntent.putExtra("pass_flag", "Y");
			// Times go to the dialog as strings, not floats.
			startIntent.putExtra("spentTime", Float.toString(spentTime));
			startIntent.putExtra("bestSec", Float.toString(bestSec));
			activity.startActivityForResult(startIntent, ball3DActivity.GAME_OVER_REQUEST_CODE);
		}
	}
	//============================游戏画面的绘制======================================
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	/**
	 * Draws one frame under the holder's lock before any thread runs.
	 */
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		//	用画布来更新屏幕
		Canvas canvas=holder.lockCanvas();
		try{
			synchronized (holder) {
				onDraw(canvas);
			}
		}catch (Exception e) {e.printStackTrace();}
		finally{
			// lockCanvas can return null when the surface is not ready, so the canvas is posted
			// only if one was obtained.
			if(canvas!=null)
			{
				holder.unlockCanvasAndPost(canvas);
			}
		}
		//	小球位置控制/状态控制
		// A surface made again after surfaceDestroyed gets fresh threads, as a Thread starts only once.
		if (bgt.getState() != Thread.State.NEW) { bgt = new View6BallCtlThread(this); gvdt = new View6DrawThread(this); }
		// Started only after the first frame is posted.
		bgt.start();
		gvdt.start();
		/** 背景音乐 */
		mpBack= MediaPlayer.create(activity, R.raw.guitar_drums);
		// Loops at 30% volume on both channels.
		mpBack.setLooping(true);
		mpBack.setVolume(0.3f, 0.3f);
		mpBack.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		//	释放资源
		bgt.flag=false;
		// Only clears the flags; the threads are not joined here.
		gvdt.flag = false;
		// The player is released; surfaceCreated makes a new one for the next surface.
		mpBack.stop();
		// Relies on surfaceCreated having set mpBack for this surface.
		mpBack.release();
	}
}
