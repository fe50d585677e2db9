/*
 * Runs one maze level of a ball game on a SurfaceView, with a table, wooden wall bars, six black
 * holes, ten coins and one large ball, all sized from the screen height so the layout scales
 * against a 640-dp-tall reference. Positions, flags and bitmaps are plain fields shared by the
 * ball-control thread and the draw thread built in the constructor. onDraw paints each frame and
 * also moves the level through its end states: falling into a hole sets stop_flag and fail_flag,
 * and a pass sets stop_flag alone. On a later frame it resets the ball and opens
 * CustomDialogActivity for a result, saving the unlocked level and best time first on a pass.
 * surfaceCreated draws the first frame, then starts both threads and the looping music, and
 * surfaceDestroyed stops them.
 */
package com.w.ball3d;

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

public class GameView5 extends SurfaceView implements SurfaceHolder.Callback
{
	Bitmap ballBM;//小球对应的BitMap
	Bitmap ballBM32;//小球对应的BitMap
	int maxWidthPixels=getResources().getDisplayMetrics().widthPixels;//界面的宽的最大象素
	int maxHeightPixels=getResources().getDisplayMetrics().heightPixels;//界面的高的最大象素
	float disDensityTmp=getResources().getDisplayMetrics().density;
	/**
	 * Screen height in dp divided by 640. For example, 1600 px at density 2 is 800 dp, so the
	 * ratio is 1.25; 1280 px at density 2 gives exactly 1.0.
	 */
	float hratio=maxHeightPixels/disDensityTmp/640;
	float wratio=hratio;
	/**
	 * Pixels per design unit. Density 2 with ratio 1.25 gives 2.5, so woodW 28 becomes a 70 px
	 * wall thickness.
	 */
	float disDensity=disDensityTmp*wratio;
	int woodW=28;
	int ballSize64=53;
	int ballSize32=32;
	int ballSize=32;
  int dLength=2; //球每移动一下的步长;
  int dLength32=8; //球每移动一下的步长;
  int dLength64=3; //球每移动一下的步长;
  
	int ballX=100;//小球当前的位置
	int ballY=80;//小球当前的位置
	int ballX32=300; 
	int ballY32=300;
	int ballX64=(int)(woodW*disDensity);
	/**
	 * The starting spot is the bottom-left corner, just inside the left and bottom walls. The
	 * constructor recomputes it from the scaled ball bitmap's real height.
	 */
	int ballY64=(int)(maxHeightPixels-ballSize64*disDensity-woodW*disDensity);
	/**
	 * The Org pair is where onDraw puts the ball back after a fail or a pass.
	 */
	int ballX64Org=(int)(woodW*disDensity);
	int ballY64Org=(int)(maxHeightPixels-ballSize64*disDensity-woodW*disDensity);
	boolean ball64Gone=false;
	Bitmap tableBM; //地板对应的BItMap
	/**
	 * Field initialisers run after the SurfaceView constructor, so getResources() is usable here.
	 */
	Bitmap tableBorderHTmp= BitmapFactory.decodeResource(getResources(), R.drawable.h_long4);//地板边框对应的BitMap
	/**
	 * The top and bottom wall is stretched to full screen width and one wall thickness high.
	 * tableBorderV below is the same idea for the side walls, at full screen height.
	 */
	Bitmap tableBorderH=Bitmap.createScaledBitmap(tableBorderHTmp, maxWidthPixels, (int)(woodW*disDensity), false);
	Bitmap tableBorderVTmp= BitmapFactory.decodeResource(getResources(), R.drawable.v_long_4_5);
	Bitmap tableBorderV=Bitmap.createScaledBitmap(tableBorderVTmp, (int)(woodW*disDensity), maxHeightPixels, false);
	Bitmap tableBorderHR1;//地板边框对应的BitMap
	Bitmap tableBorderHR2;//地板边框对应的BitMap
	Bitmap tableBorderHR3;//地板边框对应的BitMap
	Bitmap tableBorderHR4;//地板边框对应的BitMap
	Bitmap tableBorderVR1;//地板边框对应的BitMap
	Bitmap tableBorderVR2;//地板边框对应的BitMap
	Bitmap tableBorderVR3;//地板边框对应的BitMap
	Bitmap ballBM64; //小球对应的BitMap
	Paint paint;
	Paint holePaint;
  Bitmap hole64Tmp= BitmapFactory.decodeResource(getResources(), R.drawable.black_hole_64); 
	/**
	 * Holes and coins are scaled only by the height ratio, not by density, so they keep the
	 * bitmap's own pixel size times wratio.
	 */
	Bitmap hole64=Bitmap.createScaledBitmap(hole64Tmp, (int)(hole64Tmp.getWidth()* wratio), (int)(hole64Tmp.getHeight()* wratio), false);
	int hole64W=hole64.getWidth();
	int hole64H=hole64.getHeight();
	private NumberFormat kmFormatter = new DecimalFormat( "######.#" );

	int holeX64Org=(int)(83*disDensity);
	int holeY64Org=(int)(100*disDensity);
	int holeX64=holeX64Org;
	int holeY64=holeY64Org;
	int holeY64_step_value=1;
	
	int hole3X64Org=(int)(maxWidthPixels-hole64.getWidth()-woodW*disDensity);
	int hole3Y64Org=(int)(maxHeightPixels-hole64.getHeight()-woodW*disDensity);
	int hole3X64=hole3X64Org;
	int hole3Y64=hole3Y64Org;
	int hole3X64_step_value=-1;
	
	int hole5X64Org=(int)(maxWidthPixels/2+woodW*disDensity);
	int hole5Y64Org=maxHeightPixels/2-hole64.getHeight()/2;
	int hole5X64=hole5X64Org;
	int hole5Y64=hole5Y64Org;
	int hole5X64_step_value=1;
	
	int hole6X64Org=(int)(83*disDensity);
	int hole6Y64Org=maxHeightPixels/2-hole64.getHeight();
	int hole6X64=hole6X64Org;
	int hole6Y64=hole6Y64Org;
	int hole6Y64_step_value=-1;
	
	Bitmap hole84Tmp= BitmapFactory.decodeResource(getResources(), R.drawable.black_hole_84);
	Bitmap hole84=Bitmap.createScaledBitmap(hole84Tmp, (int)(hole84Tmp.getWidth()* wratio), (int)(hole84Tmp.getHeight()* wratio), false);
	/**
	 * The large hole sits near the top-right, left of the right wall by a further 52 design units,
	 * and directly under the top wall.
	 */
	int holeX84Org=(int)(maxWidthPixels-hole84.getWidth()-tableBorderV.getWidth()-52*disDensity);
	int holeY84Org=tableBorderH.getHeight();
	int holeX84=holeX84Org;
	int holeY84=holeY84Org;
	int holeY84_step_value=1;
	int hole84H=hole84.getHeight();
	int hole84W=hole84.getWidth();
	
	Bitmap sapphire1Tmp=BitmapFactory.decodeResource(getResources(), R.drawable.gold_coin_3d_64);
	Bitmap sapphire1=Bitmap.createScaledBitmap(sapphire1Tmp, (int)(sapphire1Tmp.getWidth()* wratio), (int)(sapphire1Tmp.getHeight()* wratio), false);
	int hole2X64Org=(int)(83*disDensity);
	/**
	 * This is coin 4's Y plus one coin height, so hole 2 sits right under coin 4 at the same X.
	 */
	int hole2Y64Org=(int)(maxHeightPixels*0.5+woodW*disDensity+sapphire1.getHeight());
	int hole2X64=hole2X64Org;
	int hole2Y64=hole2Y64Org;
	int hole2X64_step_value=1;
	
	int sapphireX=(int)(133*disDensity);
	int sapphireY=(int)(133*disDensity);
	int sapphire2X=(int)(woodW*disDensity);
	int sapphire2Y=(int)(woodW*disDensity);
	int sapphire3X=(int)(maxWidthPixels-woodW*disDensity-sapphire1.getWidth());
	/**
	 * This is hole 3's Y minus one coin height, so coin 3 rests on top of hole 3 in the
	 * bottom-right corner.
	 */
	int sapphire3Y=(int)(maxHeightPixels-hole64.getHeight()-woodW*disDensity-sapphire1.getHeight());
	int sapphire4X=(int)(83*disDensity);
	int sapphire4Y=(int)(maxHeightPixels*0.5+woodW*disDensity);
	int sapphire5X=(int)(maxWidthPixels/2+woodW*disDensity);
	/**
	 * Coin 5 shares hole 5's X and ends where hole 5 begins, so it sits directly above that hole.
	 */
	int sapphire5Y=maxHeightPixels/2-hole64.getHeight()/2-sapphire1.getHeight();
	int sapphire6X=(int)(woodW*disDensity);
	int sapphire6Y=maxHeightPixels/2-sapphire1.getHeight();
	
	int sapphire7X=(int)(83*disDensity);
	int sapphire7Y=maxHeightPixels*5/6-sapphire1.getHeight();
	
	int sapphire8X=(int)(maxWidthPixels/2+woodW*disDensity);
	int sapphire8Y=(int)(maxHeightPixels/2+woodW*disDensity);
	
	int sapphire9X=(int)(maxWidthPixels-woodW*disDensity-sapphire1.getWidth());
	int sapphire9Y=(int)(woodW*disDensity+hole64.getHeight()*2/3);
	
	int sapphire10X=(int)(133*disDensity);
	int sapphire10Y=(int)(woodW*disDensity+hole64.getHeight()*2/3);
	
	/**
	 * These bar positions and widths match the drawBitmap calls for tableBorderHR2, HR3 and HR4 in
	 * onDraw. Changing one without the other moves the picture away from the boxes in br.
	 */
	int tableBorderHR2X=0;
	int tableBorderHR2Y=maxHeightPixels/4;
	int tableBorderHR2W=(int)(83*disDensity);
	
	int tableBorderHR3X=maxWidthPixels*3/4;
	int tableBorderHR3Y=maxHeightPixels/4;
	int tableBorderHR3W=(int)(83*disDensity);
	
	int tableBorderHR4X=(int)(maxWidthPixels/2+2*disDensity);
	int tableBorderHR4Y=(int)(maxHeightPixels/2+woodW*disDensity+sapphire1.getHeight());
	int tableBorderHR4W=(int)(83*disDensity);
	
	
	boolean stop_flag=false; //停止标志
	boolean fail_flag=false; //失败
	boolean dialog_on=false; //对话框打开标志
	boolean pick_gold1_flag=false; //是否已经取得第一个金币
	boolean pick_gold2_flag=false; //是否已经取得第2个金币
	boolean pick_gold3_flag=false; //是否已经取得第3个金币
	boolean pick_gold4_flag=false; //是否已经取得第4个金币
	boolean pick_gold5_flag=false; //是否已经取得第5个金币
	boolean pick_gold6_flag=false; //是否已经取得第6个金币
	boolean pick_gold7_flag=false; //是否已经取得第7个金币
	boolean pick_gold8_flag=false; //是否已经取得第8个金币
	boolean pick_gold9_flag=false; //是否已经取得第9个金币
	boolean pick_gold10_flag=false; //是否已经取得第10个金币
	boolean pass_flag=false; //过关标志
	int dx=2;
	int dy=2;
	int dx32=2;
	int dy32=2;
	int dx64=2;
	int dy64=2;
	
	/**
	 * Each row is a {left, right, top, bottom} box in screen pixels around a wall bar. Most sides
	 * facing open floor are pushed out by half the ball's drawn size, for example by 53*2.5/2 =
	 * 66.25 px at disDensity 2.5.
	 */
	double[][] br={
			{0,maxWidthPixels/2,maxHeightPixels/2-ballSize64*disDensity/2, maxHeightPixels/2+woodW*disDensity+ballSize64*disDensity/2},
			{maxWidthPixels*3/4-ballSize64*disDensity/2, maxWidthPixels*3/4+woodW*disDensity+ballSize64*disDensity/2, maxHeightPixels/3-ballSize64*disDensity/2, maxHeightPixels*5/6+ballSize64*disDensity/2},
			{maxWidthPixels/2-ballSize64*disDensity/2, maxWidthPixels/2+woodW*disDensity+ballSize64*disDensity/2, maxHeightPixels/3-ballSize64*disDensity/2, maxHeightPixels*5/6+ballSize64*disDensity/2},
			{maxWidthPixels/4-ballSize64*disDensity/2, maxWidthPixels/4+woodW*disDensity+ballSize64*disDensity/2, maxHeightPixels*5/6-ballSize64*disDensity/2, maxHeightPixels+ballSize64*disDensity/2},
			{tableBorderHR2X, tableBorderHR2X+tableBorderHR2W+ballSize64*disDensity/2, tableBorderHR2Y-ballSize64*disDensity/2,  tableBorderHR2Y+woodW*disDensity+ballSize64*disDensity/2},
			{tableBorderHR3X-ballSize64*disDensity/2, tableBorderHR3X+tableBorderHR3W, tableBorderHR3Y-ballSize64*disDensity/2,  tableBorderHR3Y+woodW*disDensity+ballSize64*disDensity/2},
			{tableBorderHR4X, tableBorderHR4X+tableBorderHR4W+ballSize64*disDensity/2, tableBorderHR4Y-ballSize64*disDensity/2,  tableBorderHR4Y+woodW*disDensity+ballSize64*disDensity/2},
			};
	/**
	 * Each row is a {left, right, top, bottom} box for a hole, in the order holeX64, holeX84,
	 * hole2, hole3, hole5, hole6. The values are copied into the doubles when the field is
	 * initialised, so later changes to the hole coordinate fields do not alter them.
	 */
	double[][] hr={
			{holeX64,holeX64+ballSize64*disDensity,holeY64,holeY64+ballSize64*disDensity},
			{holeX84,holeX84+84*disDensity,holeY84, holeY84+84*disDensity},
			{hole2X64,hole2X64+hole64.getWidth(),hole2Y64, hole2Y64+hole64.getHeight()},
			{hole3X64,hole3X64+hole64.getWidth(),hole3Y64, hole3Y64+hole64.getHeight()},
			{hole5X64,hole5X64+hole64.getWidth(),hole5Y64, hole5Y64+hole64.getHeight()},
			{hole6X64,hole6X64+hole64.getWidth(),hole6Y64, hole6Y64+hole64.getHeight()},
			};	
	/**
	 * This is padding added to every side of a coin box, one eighth of the ball's drawn size. At
	 * disDensity 2.5 it is 53*2.5/8 ≈ 16.6 px.
	 */
	double sapphireFix=ballSize64*disDensity/8;
	/**
	 * Row i is the padded box of coin i+1, in the same order as the sapphire positions and the
	 * pick_gold flags.
	 */
	double[][] gr={
			{sapphireX-sapphireFix, sapphireX+sapphire1.getWidth()+sapphireFix, sapphireY-sapphireFix, sapphireY+sapphire1.getHeight()+sapphireFix},
			{sapphire2X-sapphireFix, sapphire2X+sapphire1.getWidth()+sapphireFix, sapphire2Y-sapphireFix, sapphire2Y+sapphire1.getHeight()+sapphireFix},
			{sapphire3X-sapphireFix, sapphire3X+sapphire1.getWidth()+sapphireFix, sapphire3Y-sapphireFix, sapphire3Y+sapphire1.getHeight()+sapphireFix},
			{sapphire4X-sapphireFix, sapphire4X+sapphire1.getWidth()+sapphireFix, sapphire4Y-sapphireFix, sapphire4Y+sapphire1.getHeight()+sapphireFix},
			{sapphire5X-sapphireFix, sapphire5X+sapphire1.getWidth()+sapphireFix, sapphire5Y-sapphireFix, sapphire5Y+sapphire1.getHeight()+sapphireFix},
			{sapphire6X-sapphireFix, sapphire6X+sapphire1.getWidth()+sapphireFix, sapphire6Y-sapphireFix, sapphire6Y+sapphire1.getHeight()+sapphireFix},
			{sapphire7X-sapphireFix, sapphire7X+sapphire1.getWidth()+sapphireFix, sapphire7Y-sapphireFix, sapphire7Y+sapphire1.getHeight()+sapphireFix},		
			{sapphire8X-sapphireFix, sapphire8X+sapphire1.getWidth()+sapphireFix, sapphire8Y-sapphireFix, sapphire8Y+sapphire1.getHeight()+sapphireFix},		
			{sapphire9X-sapphireFix, sapphire9X+sapphire1.getWidth()+sapphireFix, sapphire9Y-sapphireFix, sapphire9Y+sapphire1.getHeight()+sapphireFix},	
			{sapphire10X-sapphireFix, sapphire10X+sapphire1.getWidth()+sapphireFix, sapphire10Y-sapphireFix, sapphire10Y+sapphire1.getHeight()+sapphireFix},		
			};	
	
	int max_gold_cnt=10;
	int gold_cnt=0;
	int curMaxGameLevel;
	
	MediaPlayer mpBack; //后台音乐播放
	/**
	 * Set when the view is constructed, so the time recorded on a pass also counts the moments
	 * before the surface appears.
	 */
	long startTime=System.currentTimeMillis();
	ball3DActivity activity;
	/**
	 * Reopened from the preferences file "gameRec" each time a pass is recorded.
	 */
	private SharedPreferences SPS;//游戏记录
	private SharedPreferences.Editor SPSEditor;	
	/**
	 * Both threads are built in the constructor and get this view. They are started in
	 * surfaceCreated.
	 */
	View5BallCtlThread bgt;
	View5DrawThread gvdt;

	public GameView5(ball3DActivity activity)
	{
		super(activity);
		this.activity = activity;
		getHolder().addCallback(this);
		// These clear the references to the unscaled decodes that were used only to build the
		// scaled field bitmaps.
		tableBorderHTmp=null;
		tableBorderVTmp=null;
		hole64Tmp=null;
		hole84Tmp=null;
		tableBM=BitmapFactory.decodeResource(activity.getResources(), R.drawable.table_light_comb2);
		// The floor is stretched to the whole screen, so the background covers everything drawn
		// last frame.
		tableBM=Bitmap.createScaledBitmap(tableBM, maxWidthPixels, maxHeightPixels, false);
		tableBorderHR1=BitmapFactory.decodeResource(activity.getResources(), R.drawable.h_long4);
		tableBorderHR1=Bitmap.createScaledBitmap(tableBorderHR1, maxWidthPixels/2, (int)(woodW*disDensity), false);

		tableBorderHR2=BitmapFactory.decodeResource(activity.getResources(), R.drawable.h_long4);
		tableBorderHR2=Bitmap.createScaledBitmap(tableBorderHR2, (int)(83*disDensity), (int)(woodW*disDensity), false);
		
		tableBorderHR3=BitmapFactory.decodeResource(activity.getResources(), R.drawable.h_long4);
		tableBorderHR3=Bitmap.createScaledBitmap(tableBorderHR3, (int)(83*disDensity), (int)(woodW*disDensity), false);
		
		tableBorderHR4=BitmapFactory.decodeResource(activity.getResources(), R.drawable.h_long4);
		tableBorderHR4=Bitmap.createScaledBitmap(tableBorderHR4, (int)(83*disDensity), (int)(woodW*disDensity), false);		
		// The short vertical bars are rescaled from the full-height side wall, to half and to one
		// sixth of the screen height.
		tableBorderVR2=Bitmap.createScaledBitmap(tableBorderV, (int)(woodW*disDensity), maxHeightPixels/2, false);
		tableBorderVR3=Bitmap.createScaledBitmap(tableBorderV, (int)(woodW*disDensity), maxHeightPixels/6, false);
		
		ballBM64=BitmapFactory.decodeResource(activity.getResources(), R.drawable.ball_metal_big_s_6);
		ballBM64=Bitmap.createScaledBitmap(ballBM64, (int)(ballSize64*disDensity), (int)(ballSize64*disDensity), false);
		ballX64=(int)(woodW*disDensity); 
		// This recomputes the start from the actual bitmap height, which the int cast may make a
		// pixel smaller than ballSize64*disDensity.
		ballY64=(int)(maxHeightPixels-ballBM64.getHeight()-woodW*disDensity); 
		ballX64Org=(int)(woodW*disDensity); 
		ballY64Org=(int)(maxHeightPixels-ballBM64.getHeight()-woodW*disDensity);
		// hole64 is decoded and scaled again to the same size as in its initialiser, so hole64W
		// and hole64H still match it.
		hole64=BitmapFactory.decodeResource(activity.getResources(), R.drawable.black_hole_64);
		hole64=Bitmap.createScaledBitmap(hole64, (int)(hole64.getWidth()* wratio), (int)(hole64.getHeight()* wratio), false);
		hole84=BitmapFactory.decodeResource(activity.getResources(), R.drawable.black_hole_84);
		hole84=Bitmap.createScaledBitmap(hole84, (int)(hole84.getWidth()* wratio), (int)(hole84.getHeight()* wratio), false);		
		paint=new Paint();
		paint.setAntiAlias(true);
		holePaint=new Paint(Paint.ANTI_ALIAS_FLAG);
		holePaint.setColor(Color.BLACK);
		bgt=new View5BallCtlThread(this);
	  gvdt=new View5DrawThread(this);
	}
	@Override
	public void onDraw(Canvas canvas)
	{
		//绘制地板
      canvas.drawBitmap(tableBM, 0,0,paint);
    //绘制hole
      canvas.drawCircle(holeX64+hole64.getWidth()/2, holeY64+hole64.getWidth()/2, hole64.getWidth()/2, holePaint);
      // Holes are black circles rather than bitmaps. The centre is the hole's top-left plus half
      // its width, and the width is used on both axes.
      canvas.drawCircle(hole2X64+hole64.getWidth()/2, hole2Y64+hole64.getWidth()/2, hole64.getWidth()/2, holePaint);
      canvas.drawCircle(hole3X64+hole64.getWidth()/2, hole3Y64+hole64.getWidth()/2, hole64.getWidth()/2, holePaint);

      canvas.drawCircle(hole5X64+hole64.getWidth()/2, hole5Y64+hole64.getWidth()/2, hole64.getWidth()/2, holePaint);
      canvas.drawCircle(hole6X64+hole64.getWidth()/2, hole6Y64+hole64.getWidth()/2, hole64.getWidth()/2, holePaint);
      
			canvas.drawCircle(holeX84+hole84.getWidth()/2, holeY84+hole84.getWidth()/2, hole84.getWidth()/2, holePaint);
			//绘制gold  	  
		if(!pick_gold1_flag)
		{
	      canvas.drawBitmap(sapphire1, sapphireX,sapphireY,paint);
		}
		if(!pick_gold2_flag)
		{
	      canvas.drawBitmap(sapphire1, sapphire2X,sapphire2Y,paint);
		}
		if(!pick_gold3_flag)
		{			
	      canvas.drawBitmap(sapphire1, sapphire3X,sapphire3Y,paint);
		}
		if(!pick_gold4_flag)
		{
			canvas.drawBitmap(sapphire1, sapphire4X,sapphire4Y,paint);
		}
		if(!pick_gold5_flag)
		{
			canvas.drawBitmap(sapphire1, sapphire5X,sapphire5Y,paint);
		}
		if(!pick_gold6_flag)
		{
			canvas.drawBitmap(sapphire1, sapphire6X,sapphire6Y,paint);
		}
		if(!pick_gold7_flag)
		{
			canvas.drawBitmap(sapphire1, sapphire7X,sapphire7Y,paint);
		}
		if(!pick_gold8_flag)
		{
			canvas.drawBitmap(sapphire1, sapphire8X,sapphire8Y,paint);
		}
		if(!pick_gold9_flag)
		{
			canvas.drawBitmap(sapphire1, sapphire9X,sapphire9Y,paint);
		}
		if(!pick_gold10_flag)
		{
			canvas.drawBitmap(sapphire1, sapphire10X,sapphire10Y,paint);
		}	      

		//绘制地板边框
      canvas.drawBitmap(tableBorderV, 0,0,paint); //左
      // Walls are painted after the coins and holes, so they cover anything that overlaps them.
      // The ball is painted last of all.
      canvas.drawBitmap(tableBorderH, 0,0,paint);//上
      canvas.drawBitmap(tableBorderHR3, maxWidthPixels*3/4,maxHeightPixels/4,paint);
      
      canvas.drawBitmap(tableBorderV, maxWidthPixels-tableBorderV.getWidth(),0,paint); //右
      canvas.drawBitmap(tableBorderH,0,maxHeightPixels-tableBorderH.getHeight(),paint);//下
      
      canvas.drawBitmap(tableBorderHR1, 0,maxHeightPixels/2,paint);
      canvas.drawBitmap(tableBorderHR2, 0,maxHeightPixels/4,paint);
      canvas.drawBitmap(tableBorderVR2, maxWidthPixels/2,maxHeightPixels/3,paint);
      canvas.drawBitmap(tableBorderVR3, maxWidthPixels/4,maxHeightPixels*5/6,paint);

			canvas.drawBitmap(tableBorderHR4, maxWidthPixels/2+2*disDensity,maxHeightPixels/2+woodW*disDensity+sapphire1.getHeight(),paint);
			// While running, each frame either shows the ball in a hole, marks the pass, or draws
			// the ball at its current position.
			if(!stop_flag)
			{			
				 if(ball64Gone) //如果掉洞口了
				 {
					// Only the first hole flag that is true, in this order, picks where the fallen
					// ball is drawn: at that hole's top-left.
					if(bgt.intoHole64)
					{
						canvas.drawBitmap(ballBM64, holeX64,holeY64,paint);  
					}
					else if(bgt.intoHole84)
					{
						canvas.drawBitmap(ballBM64, holeX84,holeY84,paint);
					}
					else if(bgt.intoHole64_2)
					{
						canvas.drawBitmap(ballBM64, hole2X64,hole2Y64,paint);  
					}					
					else if(bgt.intoHole64_3)
					{
						canvas.drawBitmap(ballBM64, hole3X64,hole3Y64,paint);  
					}					
					else if(bgt.intoHole64_5)
					{
						canvas.drawBitmap(ballBM64, hole5X64,hole5Y64,paint);    
					}					
					else if(bgt.intoHole64_6)
					{
						canvas.drawBitmap(ballBM64, hole6X64,hole6Y64,paint);    
					}					
					try
					{
						// The calling thread blocks for 100 ms before this frame is posted, so the
						// ball in the hole stays on screen for a moment.
						Thread.sleep(100);//为了显示出掉到洞口的效果
					}
					catch(Exception e)
					{
						e.printStackTrace();
					}
					// Setting both flags sends the next onDraw into the fail branch below.
					stop_flag=true;
					fail_flag=true;					  
				 }
				 else if(pass_flag) //如果走完过关了
				 {
					 // pass_flag stays true here. The stopped branch below needs it to record the
					 // result, then clears it.
					 stop_flag=true;
					 fail_flag=false;
				 }
				 else //否则的话则绘制其他图形
				 {	
					//绘制球
			    	canvas.drawBitmap(ballBM64, ballX64,ballY64,paint);
		    }				
			}
			else //显示获胜或者失败的提示界面
			{
				if(fail_flag) //失败
				{	
					//重置球的位置
					ballX64=ballX64Org;
					ballY64=ballY64Org;
				  // dialog_on makes sure the dialog is launched once per end of level, even though
				  // onDraw keeps running.
				  if(!dialog_on)
				  {
					  dialog_on=true;  
					// 通过activityForResult等待用户输入
	          Intent intent = new Intent()  
	                     	.setClass(activity.getApplicationContext(), 
	                     							CustomDialogActivity.class);  
	          intent.setAction("android.intent.action.GET_CONTENT");  
	          intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);	  
	          intent.putExtra("pass_flag", "N");
	          // The answer comes back through the activity's onActivityResult under
	          // GAME_OVER_REQUEST_CODE.
	          activity.startActivityForResult(intent, ball3DActivity.GAME_OVER_REQUEST_CODE);
				}
			}
			else
			{
				if(!dialog_on)
				{			
					if(pass_flag)
					{
						//重置球的位置
						ballX64=ballX64Org;
						ballY64=ballY64Org;
						SPS = activity.getSharedPreferences("gameRec",activity.MODE_PRIVATE);
						SPSEditor=SPS.edit();					
						// The unlocked level only goes up. Passing level 3 with 2 saved stores 4,
						// but replaying level 1 leaves the saved value alone.
						if(activity.curGameLevel+1>SPS.getInt("curMaxGameLevel", 0))
						{
							//更新当前可玩最大关
							SPSEditor.putInt("curMaxGameLevel", activity.curGameLevel+1);
							 //执行提交操作
							SPSEditor.commit();
						}
			  		long currentTime=System.currentTimeMillis();
			  		long spentTime=currentTime-startTime;
			  		// Milliseconds become seconds, for example 45300 ms gives 45.3.
			  		float spentTimeSec=(float)spentTime/1000;
			  		float bestSec=SPS.getFloat("bestSec6", 0);
			  		// A stored 0 means no record yet, so the first pass always saves its time.
			  		if(spentTimeSec< bestSec || bestSec==0)
						{
							bestSec=spentTimeSec;
							//更新最好记录
							SPSEditor.putFloat("bestSec6", spentTimeSec);    
							 //执行提交操作
							SPSEditor.commit();
						}
						// Clearing pass_flag and setting dialog_on together stop this branch from
						// saving or launching the dialog again.
						pass_flag=false;
						dialog_on=true;
					// 通过activityForResult等待用户输入
	          Intent intent = new Intent()  
	                     	.setClass(activity.getApplicationContext(), 
	                     							CustomDialogActivity.class);  
	          intent.setAction("android.intent.action.GET_CONTENT");  
	          intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);	  
	          intent.putExtra("pass_flag", "Y");
	          // Both times are sent as strings, such as "45.3".
	          intent.putExtra("spentTime", Float.toString(spentTimeSec));
	          intent.putExtra("bestSec", Float.toString(bestSec));
	    
	          activity.startActivityForResult(intent, ball3DActivity.GAME_OVER_REQUEST_CODE);
					}				
				}
			}
		}
	}

	/**
	 * The layout is fixed from display metrics when the fields are initialised, so nothing is
	 * recomputed here.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height)
	{
		
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		// lockCanvas can return null if the surface is not ready. onDraw would then throw inside
		// the try, the exception is printed, and the null check skips the unlock.
		Canvas canvas =holder.lockCanvas();
		try
		{
			synchronized (holder)
			{
				onDraw(canvas);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if(canvas!=null)
			{
				holder.unlockCanvasAndPost(canvas);
			}
		}
		// Both threads start only after that first frame has been posted.
		// A surface made again after surfaceDestroyed gets fresh threads, as a Thread starts only once.
		if (bgt.getState() != Thread.State.NEW) { bgt = new View5BallCtlThread(this); gvdt = new View5DrawThread(this); }
		bgt.start();
		gvdt.start();
		
		// mpBack is created here. surfaceDestroyed calls stop() and release() on it, so it relies on this method
		// having run first.
		mpBack=MediaPlayer.create(activity, R.raw.game1);  //创建MediaPlayer
    // The looped track plays at 30% volume on both channels.
    mpBack.setLooping(true);  //设置循环播放
    mpBack.setVolume(0.3f, 0.3f); //设置声音
    mpBack.start();
		
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		// Sets the flag field false on both threads, then stops and releases the player. After
		// release a player cannot be started again, so surfaceCreated always builds a new one.
		bgt.flag=false;
		gvdt.flag=false;
		mpBack.stop();		
		mpBack.release();
	}
	
			
}
