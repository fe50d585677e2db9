/*
 * Draws a full-screen table level on a SurfaceView: a wooden frame and inner wall segments, six
 * black holes, ten coin bitmaps and one metal ball, all placed by fields computed from the display
 * metrics when the view is built. A View4BallCtlThread and a View4DrawThread are created in the
 * constructor with this view and started in surfaceCreated. onDraw reads this view's flags and the
 * ball thread's intoHole fields. onDraw both renders a frame and runs an end-of-level state
 * machine: when the ball falls in a hole or the level is passed it sets stop_flag, then on later
 * frames resets the ball and starts CustomDialogActivity, guarded by dialog_on. On a pass it also
 * stores the highest unlocked level and the best time in the gameRec preferences, and
 * surfaceDestroyed clears the threads' flags and releases the music player.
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

/**
 * Registers itself as its own SurfaceHolder callback in the constructor, so the surface lifecycle
 * methods below start and stop the threads and the music.
 */
public class GameView4  extends SurfaceView implements SurfaceHolder.Callback {
	/**
	 * Owning activity; supplies resources, preferences, the current level number and
	 * startActivityForResult for the result dialog.
	 */
	ball3DActivity activity;
	/**
	 * Opened only when a level is passed, inside onDraw; until then this and the editor stay null.
	 */
	private SharedPreferences SPS;
    private SharedPreferences.Editor SPSEditor;
	Bitmap tableBM; //the table bitmap
	
	Bitmap tableBorderHR1; //inner table horizontal border
	Bitmap tableBorderHR2; //inner table horizontal border
	Bitmap tableBorderHR3; //inner table horizontal border
	Bitmap tableBorderHR4; //inner table horizontal border
	
	Bitmap tableBorderVR1; //inner table veritcle border
	Bitmap tableBorderVR2;
	Bitmap tableBorderVR3;
	
	int curMaxGameLevel;
	
	private NumberFormat kmFormatter = new DecimalFormat("######.#");
	
	Bitmap ballBM; //the ball's bitmap
	Bitmap ballBM64; //the ball's bitmap
	
	Bitmap ballBM32; //the ball's bitmap
	
	Paint paint;
	Paint holePaint;
	
	/**
	 * Field initializers run after the SurfaceView constructor and before the constructor body, so
	 * getResources() is usable here, and each field may only use fields declared above it (hole64
	 * must exist before the offsets that read its size).
	 */
	int maxWidthPixels=this.getResources().getDisplayMetrics().widthPixels;
	int maxHeightPixels=this.getResources().getDisplayMetrics().heightPixels;
	
	MediaPlayer mpBack;
	View4BallCtlThread bgt; //the ball control thread 
	View4DrawThread gvdt; //the control thread for screen refresh
	
	float disDensityTmp=this.getResources().getDisplayMetrics().density;
	/**
	 * Compares the screen height in dp with a 640dp reference; e.g. 1920 px at density 2 is 960dp,
	 * giving hratio 1.5.
	 */
	float hratio=maxHeightPixels/disDensityTmp/640;
	float wratio=hratio;
	/**
	 * With that example disDensity is 3, so one layout unit becomes 3 px and woodW becomes 84 px;
	 * the layout scales with height alone, and wratio reuses hratio so scaled bitmaps keep their
	 * aspect ratio.
	 */
	float disDensity=hratio*disDensityTmp; //density scaled to a 640dp reference height
	/**
	 * Frame thickness in layout units; every use multiplies it by disDensity to get pixels.
	 */
	int woodW=28; //width of the wooden border
	 
	int ballSize64=53;
	int ballSize32=32;
	int ballSize=32;
	int dLength=2;
	int dLength32=8;
	int dLength64=3;	
	
	int ballX=100;
	int ballY=80;

	int ballX32=300;
	int ballY32=300;
	
	/**
	 * Bottom-left corner just inside the frame; the constructor recomputes the Y value from the
	 * scaled ball bitmap's integer height.
	 */
	int ballX64=(int)(woodW*disDensity);
	int ballY64=(int)(maxHeightPixels-(ballSize64*disDensity)-woodW*disDensity);
	//the 64 ball initial postions
	int ballX64Org=(int)(woodW*disDensity);
	int ballY64Org=(int)(maxHeightPixels-(ballSize64*disDensity)-woodW*disDensity);
	
	/**
	 * When true, onDraw draws the ball at whichever hole the ball thread's intoHole fields name,
	 * then ends the level as a fail.
	 */
	boolean ball64Gone=false;
	
	/**
	 * stop_flag ends live drawing of the ball; fail_flag then picks the fail branch, and dialog_on
	 * keeps the result dialog from being started again on later frames.
	 */
	boolean stop_flag=false;
	boolean fail_flag=false;
	boolean dialog_on=false;
	/**
	 * One flag per coin, in gr row order; a set flag hides that coin in onDraw.
	 */
	boolean pick_gold1_flag=false;
	boolean pick_gold2_flag=false;
	boolean pick_gold3_flag=false;
	boolean pick_gold4_flag=false;
	boolean pick_gold5_flag=false;
	boolean pick_gold6_flag=false;
	boolean pick_gold7_flag=false;
	boolean pick_gold8_flag=false;
	boolean pick_gold9_flag=false;
	boolean pick_gold10_flag=false;
	/**
	 * Set when the level is won; onDraw stops play, then on the next frame saves records and
	 * clears it again.
	 */
	boolean pass_flag=false;
	
	int dx=2;
	int dy=2;
	int dx32=2;
	int dy32=2;
	int dx64=2;
	int dy64=2;
	
	/**
	 * Matches the ten coin rows in gr and the ten pick flags.
	 */
	int max_gold_cnt=10;
	int gold_cnt=0;
	
	Bitmap tableBorderHTmp=BitmapFactory.decodeResource(this.getResources(), R.drawable.h_long4);
	/**
	 * Frame edges are stretched to the full screen width or height at woodW thickness; the
	 * constructor drops the unscaled sources afterwards.
	 */
	Bitmap tableBorderH=Bitmap.createScaledBitmap(tableBorderHTmp, maxWidthPixels, (int)(woodW*disDensity), false); //top and bottom side border
	Bitmap tableBorderVTmp=BitmapFactory.decodeResource(this.getResources(), R.drawable.v_long_4_5);
	Bitmap tableBorderV=Bitmap.createScaledBitmap(tableBorderVTmp, (int)(woodW*disDensity), maxHeightPixels, false); //left and right side border
	
	Bitmap hole64Tmp=BitmapFactory.decodeResource(this.getResources(), R.drawable.black_hole_64);
	/**
	 * Scaled by wratio, so holes grow with screen height like the rest of the layout.
	 */
	Bitmap hole64=Bitmap.createScaledBitmap(hole64Tmp, (int)(hole64Tmp.getWidth()*wratio), (int)(hole64Tmp.getHeight()*wratio), false);
	int hole64W=hole64.getWidth();
	int hole64H=hole64.getHeight();
	
	/**
	 * Level timer start, taken when the view is constructed; onDraw subtracts it on a pass to get
	 * the elapsed seconds.
	 */
	long startTime=System.currentTimeMillis();
	//The black hole
	int holeX64=(int)(83*disDensity);
	/**
	 * Fixed hole 83 by 100 layout units from the top-left corner.
	 */
	int holeY64=(int)(100*disDensity);
	
	/**
	 * Bottom-right corner inside the frame; the Org pair keeps the starting point beside the
	 * working X/Y pair, and the step field holds a signed one-pixel step.
	 */
	int hole3X64Org=(int)((maxWidthPixels-hole64.getWidth())-woodW*disDensity);
	int hole3Y64Org=(int)((maxHeightPixels-hole64.getHeight())-woodW*disDensity);
	int hole3X64=hole3X64Org;
	int hole3Y64=hole3Y64Org;
	int hole3X64_step_value=-1;
	 
	/**
	 * Just right of the vertical wall at mid-width, vertically centred on the screen.
	 */
	int hole5X64Org=(int)((maxWidthPixels/2)+(woodW*disDensity));
	int hole5Y64Org=(maxHeightPixels/2)-(hole64.getHeight()/2);
	int hole5X64=hole5X64Org;
	int hole5Y64=hole5Y64Org;
	int hole5X64_step_value=1;
	 
	int hole6X64Org=(int)(83*disDensity);
	/**
	 * Its bottom edge sits at mid-height, on top of the half-width wall drawn at
	 * maxHeightPixels/2.
	 */
	int hole6Y64Org=(maxHeightPixels/2)-(hole64.getHeight());
	int hole6X64=hole6X64Org;
	int hole6Y64=hole6Y64Org;
	int hole6Y64_step_value=-1;
	 
	Bitmap hole84Tmp=BitmapFactory.decodeResource(this.getResources(), R.drawable.black_hole_84);
	Bitmap hole84=Bitmap.createScaledBitmap(hole84Tmp, (int)(hole84Tmp.getWidth()*wratio), (int)(hole84Tmp.getHeight()*wratio), false);
	/**
	 * Top-right, against the top frame and 52 layout units left of the right frame.
	 */
	int holeX84Org=(int)(maxWidthPixels-hole84.getWidth()-(tableBorderV.getWidth())-(52*disDensity));
	int holeY84Org=tableBorderH.getHeight();
	int holeX84=holeX84Org;
	int holeY84=holeY84Org;
	int holeY84_step_value=1;
	int hole84H=hole84.getHeight();
	int hole84W=hole84.getWidth();
	
	Bitmap sapphire1Tmp=BitmapFactory.decodeResource(this.getResources(), R.drawable.gold_coin_3d_64);
	/**
	 * The single coin bitmap, drawn at all ten coin positions.
	 */
	Bitmap sapphire1=Bitmap.createScaledBitmap(sapphire1Tmp, (int)(sapphire1Tmp.getWidth()*wratio), (int)(sapphire1Tmp.getHeight()*wratio), false);
	
	int hole2X64Org=(int)((83*disDensity));
	/**
	 * Below the mid-height wall and one coin height lower, so coin 4 fits directly above it at the
	 * same x.
	 */
	int hole2Y64Org=(int)((maxHeightPixels*0.5)+(woodW*disDensity)+sapphire1.getHeight());
	int hole2X64=hole2X64Org;
	int hole2Y64=hole2Y64Org;
	int hole2X64_step_value=1;
	
	//The sapphire
	int sapphireX=(int)(133*disDensity);
	int sapphireY=(int)(133*disDensity);
	int sapphire2X=(int)(woodW*disDensity);
	int sapphire2Y=(int)(woodW*disDensity);
	int sapphire3X=(int)(maxWidthPixels-(woodW*disDensity)-sapphire1.getWidth());
	/**
	 * Right-aligned with hole 3 and one coin height above it.
	 */
	int sapphire3Y=(int)(maxHeightPixels-hole64.getHeight()-(woodW*disDensity)-sapphire1.getHeight());	
	//second stage stone
	int sapphire4X=(int)((83*disDensity));
	int sapphire4Y=(int)((maxHeightPixels*0.5)+(woodW*disDensity));
	
	//third stage stone
	int sapphire5X=(int)((maxWidthPixels/2)+(woodW*disDensity));
	/**
	 * Same x as hole 5 and one coin height above it.
	 */
	int sapphire5Y=(maxHeightPixels/2)-(hole64.getHeight()/2)-sapphire1.getHeight();
	
	int sapphire6X=(int)(woodW*disDensity);
	int sapphire6Y=(maxHeightPixels/2)-sapphire1.getHeight();
	
	int sapphire7X=(int)(83*disDensity);
	int sapphire7Y=(maxHeightPixels*5/6)-sapphire1.getHeight();
	
	int sapphire8X=(int)((maxWidthPixels/2)+(woodW*disDensity));
	int sapphire8Y=(int)((maxHeightPixels/2)+(woodW*disDensity));
	
	int sapphire9X=(int)(maxWidthPixels-(woodW*disDensity)-sapphire1.getWidth());
	int sapphire9Y=(int)((woodW*disDensity)+hole64.getHeight()*2/3);
	
	int sapphire10X=(int)(133*disDensity);
	int sapphire10Y=(int)((woodW*disDensity)+hole64.getHeight()*2/3);
	//The inner table border
	
	int tableBorderHR2X=0;
	int tableBorderHR2Y=maxHeightPixels/4;
	int tableBorderHR2W=(int)(83*disDensity);
	
	int tableBorderHR3X=(int)(maxWidthPixels*3/4);
	int tableBorderHR3Y=(int)(maxHeightPixels/4);
	int tableBorderHR3W=(int)(83*disDensity);
	
	int tableBorderHR4X=(int)((maxWidthPixels/2)+(2*disDensity));
	/**
	 * Same row as hole 2, right of the centre wall.
	 */
	int tableBorderHR4Y=(int)((maxHeightPixels/2)+(woodW*disDensity)+sapphire1.getHeight());
	int tableBorderHR4W=(int)(83*disDensity);
	
	/**
	 * Inner walls as {left x, right x, top y, bottom y} pixel boxes, one row per wall drawn in
	 * onDraw (the half-width wall, VR1, VR2, VR3, HR2, HR3, HR4), with several edges pushed out by
	 * half the ball diameter, e.g. 26.5 layout units or 79.5 px at disDensity 3.
	 */
	double[][] br={ //inner border coordinate
					//上左x
					//上右x
					//下左y
					//下右y
					{0,maxWidthPixels/2,
					maxHeightPixels/2-(ballSize64*disDensity/2),
					maxHeightPixels/2+(woodW*disDensity)+(ballSize64*disDensity/2)},
					
					{maxWidthPixels*3/4-(ballSize64*disDensity/2),
					(maxWidthPixels*3/4)+(woodW*disDensity)+(ballSize64*disDensity/2),
					
					(maxHeightPixels/3)-(ballSize64*disDensity/2),
					(maxHeightPixels*5/6)+(ballSize64*disDensity/2)},
					
					{(maxWidthPixels/2)-(ballSize64*disDensity/2),
				    (maxWidthPixels/2)+(woodW*disDensity)+(ballSize64*disDensity/2),
				    (maxHeightPixels/3)-(ballSize64*disDensity/2),
				    (maxHeightPixels*5/6)+(ballSize64*disDensity/2)},
					
					{(maxWidthPixels/4)-(ballSize64*disDensity/2),
				    (maxWidthPixels/4)+(woodW*disDensity)+(ballSize64*disDensity/2),
				    (maxHeightPixels*5/6)-(ballSize64*disDensity/2),
				    maxHeightPixels+(ballSize64*disDensity/2)
				    },
				    
				    {tableBorderHR2X,
					tableBorderHR2X+tableBorderHR2W+(ballSize64*disDensity/2),
					
				    tableBorderHR2Y-(ballSize64*disDensity/2),
				    tableBorderHR2Y+(woodW*disDensity)+(ballSize64*disDensity/2)},
				    
				    {tableBorderHR3X-(ballSize64*disDensity/2),
					tableBorderHR3X+tableBorderHR3W,
					
				    tableBorderHR3Y-(ballSize64*disDensity/2),
				    tableBorderHR3Y+(woodW*disDensity)+(ballSize64*disDensity/2)},
				    
				    {tableBorderHR4X,tableBorderHR4X+tableBorderHR4W+(ballSize64*disDensity/2),
					 tableBorderHR4Y-(ballSize64*disDensity/2),
					 tableBorderHR4Y+(woodW*disDensity)+(ballSize64*disDensity/2)}
																				
				     };

/**
 * Hole boxes in the same layout, one row per drawn hole, built from the hole positions at
 * construction; Java copies the numbers, so later changes to hole3X64 and the like move the drawn
 * disc but not its row here.
 */
double[][] hr={ 
				//coordinate for holes
   				{holeX64, holeX64+(ballSize64*disDensity),holeY64, holeY64+(ballSize64*disDensity)},
   				{holeX84, holeX84+(84*disDensity),holeY84, holeY84+(84*disDensity)},
   				{hole2X64, hole2X64+hole64.getWidth(),hole2Y64,hole2Y64+hole64.getHeight()},
  				{hole3X64, hole3X64+hole64.getWidth(),hole3Y64,hole3Y64+hole64.getHeight()},
  				{hole5X64, hole5X64+hole64.getWidth(),hole5Y64,hole5Y64+hole64.getHeight()},
   				{hole6X64, hole6X64+hole64.getWidth(),hole6Y64,hole6Y64+hole64.getHeight()}
   			  };
/**
 * Enlarges each coin box by one eighth of the ball diameter on every side, e.g. 53*3/8 ≈ 19.9 px
 * at disDensity 3.
 */
double sapphireFix=((ballSize64*disDensity)/8);			  
/**
 * Row i belongs to pick_gold(i+1)_flag and to the coin drawn at the matching sapphire position.
 */
double[][] gr={ //stones' cordinates
			//上左x
			//上右x
			//下左y
			//下右y
			
			{sapphireX-sapphireFix, sapphireX+sapphire1.getWidth()+sapphireFix,sapphireY-sapphireFix,sapphireY+sapphire1.getHeight()+sapphireFix},
			{sapphire2X-sapphireFix, sapphire2X+sapphire1.getWidth()+sapphireFix,sapphire2Y-sapphireFix,sapphire2Y+sapphire1.getHeight()+sapphireFix},
			{sapphire3X-sapphireFix, sapphire3X+sapphire1.getWidth()+sapphireFix,sapphire3Y-sapphireFix,sapphire3Y+sapphire1.getHeight()+sapphireFix},
			{sapphire4X-sapphireFix, sapphire4X+sapphire1.getWidth()+sapphireFix,sapphire4Y-sapphireFix,sapphire4Y+sapphire1.getHeight()+sapphireFix},
			{sapphire5X-sapphireFix, sapphire5X+sapphire1.getWidth()+sapphireFix,sapphire5Y-sapphireFix,sapphire5Y+sapphire1.getHeight()+sapphireFix},
			{sapphire6X-sapphireFix, sapphire6X+sapphire1.getWidth()+sapphireFix,sapphire6Y-sapphireFix,sapphire6Y+sapphire1.getHeight()+sapphireFix},
			{sapphire7X-sapphireFix, sapphire7X+sapphire1.getWidth()+sapphireFix,sapphire7Y-sapphireFix,sapphire7Y+sapphire1.getHeight()+sapphireFix},
			{sapphire8X-sapphireFix, sapphire8X+sapphire1.getWidth()+sapphireFix,sapphire8Y-sapphireFix,sapphire8Y+sapphire1.getHeight()+sapphireFix},
			{sapphire9X-sapphireFix, sapphire9X+sapphire1.getWidth()+sapphireFix,sapphire9Y-sapphireFix,sapphire9Y+sapphire1.getHeight()+sapphireFix},
			{sapphire10X-sapphireFix, sapphire10X+sapphire1.getWidth()+sapphireFix,sapphire10Y-sapphireFix,sapphire10Y+sapphire1.getHeight()+sapphireFix},
			
	        
	   };
	  
	
	/**
	 * Runs after all field initializers; it loads and scales the remaining bitmaps, places the
	 * ball, sets up the paints and creates both threads without starting them.
	 */
	public GameView4(ball3DActivity activity) {
		super(activity);
		this.activity=activity;
		this.getHolder().addCallback(this);
		
		// Unscaled sources are only needed to build the scaled fields above.
		tableBorderHTmp=null;
		tableBorderVTmp=null;
		hole64Tmp=null;
		hole84Tmp=null;
		
		tableBM=BitmapFactory.decodeResource(activity.getResources(),R.drawable.table_light_comb2);
		// Stretched to the exact screen size, so the background ignores its own aspect ratio.
		tableBM=Bitmap.createScaledBitmap(tableBM, maxWidthPixels, maxHeightPixels, false);
		
		//The inner table border
		tableBorderHR1=BitmapFactory.decodeResource(activity.getResources(), R.drawable.h_long4);
		// The half-width wall drawn at mid-height; the other three horizontal pieces are 83 layout
		// units long.
		tableBorderHR1=Bitmap.createScaledBitmap(tableBorderHR1,maxWidthPixels/2, (int)(woodW*disDensity), false);
		
		tableBorderHR2=BitmapFactory.decodeResource(activity.getResources(), R.drawable.h_long4);
		tableBorderHR2=Bitmap.createScaledBitmap(tableBorderHR2,(int)(83*disDensity), (int)(woodW*disDensity), false);

		tableBorderHR3=BitmapFactory.decodeResource(activity.getResources(), R.drawable.h_long4);
		tableBorderHR3=Bitmap.createScaledBitmap(tableBorderHR3,(int)(83*disDensity), (int)(woodW*disDensity), false);

		tableBorderHR4=BitmapFactory.decodeResource(activity.getResources(), R.drawable.h_long4);
		tableBorderHR4=Bitmap.createScaledBitmap(tableBorderHR4,(int)(83*disDensity), (int)(woodW*disDensity), false);

		
		//vertical edge line
		tableBorderVR1=Bitmap.createScaledBitmap(tableBorderV, (int)(woodW*disDensity), maxHeightPixels/2, false);

		// Both long inner walls span half the screen height; VR3 spans a sixth, from 5/6 of the
		// height down to the bottom edge.
		tableBorderVR2=Bitmap.createScaledBitmap(tableBorderV, (int)(woodW*disDensity), maxHeightPixels/2, false);

		tableBorderVR3=Bitmap.createScaledBitmap(tableBorderV, (int)(woodW*disDensity), maxHeightPixels/6, false);
		
		//Load ball64 bitmap
		ballBM64=BitmapFactory.decodeResource(activity.getResources(),R.drawable.ball_metal_big_s_6);
		ballBM64=Bitmap.createScaledBitmap(ballBM64, (int)(ballSize64*disDensity),  (int)(ballSize64*disDensity),false);

		
		ballX64=(int)(woodW*disDensity);
		// Places the ball resting on the bottom frame in the left corner.
		ballY64=(int)(maxHeightPixels-(ballBM64.getHeight())-woodW*disDensity);
		
		ballY64Org=(int)(woodW*disDensity);
		ballY64Org=(int)(maxHeightPixels-(ballBM64.getHeight())-woodW*disDensity);
		
		
		//The black hole
		hole64=BitmapFactory.decodeResource(activity.getResources(),R.drawable.black_hole_64);
		hole64=Bitmap.createScaledBitmap(hole64, (int)(hole64.getWidth()*wratio), (int)(hole64.getHeight()*wratio),false);

		hole84=BitmapFactory.decodeResource(activity.getResources(),R.drawable.black_hole_84);
		hole84=Bitmap.createScaledBitmap(hole84, (int)(hole84.getWidth()*wratio), (int)(hole84.getHeight()*wratio),false);

		
		paint=new Paint();

		paint.setAntiAlias(true);
		// Holes are drawn as filled black discs, not from their bitmaps, whose sizes only set the
		// disc diameter and the hole boxes.
		holePaint=new Paint(Paint.ANTI_ALIAS_FLAG);
        holePaint.setColor(Color.BLACK);
		//Initialize the threads
		bgt=new View4BallCtlThread(this);
		// Both threads get this view; they are started in surfaceCreated, not here.
		gvdt=new View4DrawThread(this);
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		// Draw order sets the layering: background, holes, uncollected coins, frame and walls,
		// then the ball on top.
		canvas.drawBitmap(tableBM, 0, 0, paint);
		
		// Each disc is centred on its hole bitmap's box and uses that bitmap's width as the
		// diameter, with the width used on both axes.
		canvas.drawCircle(holeX64+(hole64.getWidth()/2),holeY64+(hole64.getWidth()/2),hole64.getWidth()/2, holePaint);
		canvas.drawCircle(hole2X64+(hole64.getWidth()/2),hole2Y64+(hole64.getWidth()/2),hole64.getWidth()/2, holePaint);
		canvas.drawCircle(hole3X64+(hole64.getWidth()/2),hole3Y64+(hole64.getWidth()/2),hole64.getWidth()/2, holePaint);
		
		canvas.drawCircle(hole5X64+(hole64.getWidth()/2),hole5Y64+(hole64.getWidth()/2),hole64.getWidth()/2, holePaint);
		canvas.drawCircle(hole6X64+(hole64.getWidth()/2),hole6Y64+(hole64.getWidth()/2),hole64.getWidth()/2, holePaint);
		canvas.drawCircle(holeX84+(hole84.getWidth()/2),holeY84+(hole84.getWidth()/2),hole84.getWidth()/2, holePaint);

		
		
		// A coin whose pick flag is set is skipped, so a collected coin disappears on the next
		// frame.
		if(!pick_gold1_flag)
		    canvas.drawBitmap(sapphire1, sapphireX, sapphireY, paint);
		if(!pick_gold2_flag)
		    canvas.drawBitmap(sapphire1, sapphire2X, sapphire2Y, paint);
		if(!pick_gold3_flag)
		    canvas.drawBitmap(sapphire1, sapphire3X, sapphire3Y, paint);
		if(!pick_gold4_flag)
		    canvas.drawBitmap(sapphire1, sapphire4X, sapphire4Y, paint);
		if(!pick_gold5_flag)
		    canvas.drawBitmap(sapphire1, sapphire5X, sapphire5Y, paint);
		if(!pick_gold6_flag)
		    canvas.drawBitmap(sapphire1, sapphire6X, sapphire6Y, paint);
		if(!pick_gold7_flag)
		    canvas.drawBitmap(sapphire1, sapphire7X, sapphire7Y, paint);
		if(!pick_gold8_flag)
		    canvas.drawBitmap(sapphire1, sapphire8X, sapphire8Y, paint);
		if(!pick_gold9_flag)
		    canvas.drawBitmap(sapphire1, sapphire9X, sapphire9Y, paint);
		if(!pick_gold10_flag)
		    canvas.drawBitmap(sapphire1, sapphire10X, sapphire10Y, paint);
		canvas.drawBitmap(tableBorderV, 0, 0, paint);
		canvas.drawBitmap(tableBorderH, 0, 0, paint);
		// HR3 is drawn among the outer frame pieces; its spot repeats tableBorderHR3X/Y used in br
		// row 5.
		canvas.drawBitmap(tableBorderHR3,(maxWidthPixels*3/4),(int)(maxHeightPixels/4), paint);
		canvas.drawBitmap(tableBorderV,(maxWidthPixels-tableBorderV.getWidth()), 0, paint);

		canvas.drawBitmap(tableBorderH, 0, (maxHeightPixels-tableBorderH.getHeight()), paint);
		
        //Inner table border
		canvas.drawBitmap(tableBorderHR1, 0, maxHeightPixels/2, paint);
		canvas.drawBitmap(tableBorderHR2, 0, maxHeightPixels/4, paint);
		canvas.drawBitmap(tableBorderVR1, maxWidthPixels*3/4, maxHeightPixels/3, paint);
		canvas.drawBitmap(tableBorderVR2, maxWidthPixels/2, maxHeightPixels/3, paint);
		canvas.drawBitmap(tableBorderVR3, maxWidthPixels/4, maxHeightPixels*5/6, paint);
		
		// Position repeats tableBorderHR4X/Y, which br row 6 uses.
		canvas.drawBitmap(tableBorderHR4, (maxWidthPixels/2)+(2*disDensity),(maxHeightPixels/2)+(woodW*disDensity)+sapphire1.getHeight(), paint);
		// While play runs the ball is drawn live; once stop_flag is set, the else branch handles
		// the outcome on later frames.
		if(!stop_flag){
			// The hole checks run in a fixed order, so if more than one intoHole field is set the
			// first listed wins; if none is set the ball is not drawn this frame.
			if(ball64Gone){
				if(bgt.intoHole64){
				   canvas.drawBitmap(ballBM64, holeX64, holeY64, paint);	
				}
				else if(bgt.intoHole84){
				   canvas.drawBitmap(ballBM64, holeX84, holeY84, paint);	
					
				}
				else if(bgt.intoHole64_2){
				   canvas.drawBitmap(ballBM64, hole2X64, hole2Y64, paint);	
					
				}
				else if(bgt.intoHole64_3){
				   canvas.drawBitmap(ballBM64, hole3X64, hole3Y64, paint);	
				}
				else if(bgt.intoHole64_5){
					   canvas.drawBitmap(ballBM64, hole5X64, hole5Y64, paint);	
						
					}
				else if(bgt.intoHole64_6){
					   canvas.drawBitmap(ballBM64, hole6X64, hole6Y64, paint);	
						
					}
			
				// Holds the frame with the ball in the hole for 100 ms before ending the level;
				// this blocks whichever thread called onDraw.
				try {
					Thread.sleep(100);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				// The next frame takes the fail path in the stopped branch.
				stop_flag=true;
				fail_flag=true;
			}	
			else if(pass_flag){
				// Passing stops play without drawing the ball; records are saved on the next
				// frame.
				stop_flag=true;
				fail_flag=false;
			}
			else{
				// Normal play: the ball is drawn at ballX64/ballY64.
				canvas.drawBitmap(ballBM64, ballX64, ballY64, paint);
			}
		}else{
			if(fail_flag){
				// The reset runs on every stopped frame, not only once, so the ball stays at its
				// start point.
				ballX64=ballX64Org;
				ballY64=ballY64Org;

				// Without this guard the dialog would be started again on each frame while
				// stopped.
				if(!dialog_on){	
					dialog_on=true;
					Intent intent = new Intent().setClass(
							activity.getApplicationContext(), CustomDialogActivity.class);
					intent.setAction("android.intent.action.GET_CONTENT"); 
					intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					// N marks the level as failed; the result returns to the activity under
					// GAME_OVER_REQUEST_CODE.
					intent.putExtra("pass_flag", "N");
					//---start the Dialog activity---//
					activity.startActivityForResult(intent, ball3DActivity.GAME_OVER_REQUEST_CODE);				

				}
				
			
			}
			else if(!dialog_on){
				// Runs once per pass: pass_flag is cleared below, so later stopped frames fall
				// through and do nothing.
				if(pass_flag){
					ballX64=ballX64Org;
					ballY64=ballY64Org;
					/**get game records ***/
					SPS=activity.getSharedPreferences("gameRec", Context.MODE_PRIVATE);				
					SPSEditor=SPS.edit();
					
            		//save current max level
            		if(activity.curGameLevel+1>SPS.getInt("curMaxGameLevel", 0)){
            			// Unlocks the next level only if it beats the stored value; e.g. passing
            			// level 3 with 2 stored writes 4, while a stored 5 is kept.
            			SPSEditor.putInt("curMaxGameLevel", activity.curGameLevel+1); 
            			SPSEditor.commit();  
            		}
            		
					long spentTime=System.currentTimeMillis()-startTime;
		            
					// Milliseconds to seconds as a float, e.g. 42500 ms gives 42.5.
					float consumedSecond=(float)spentTime/1000;
					
					//Record the best pass time
		            float bestSec=SPS.getFloat("bestSec5", 0);

		            // A stored 0 means no record yet, so the first pass is always saved; after
		            // that only a faster time replaces it, e.g. 42.5 beats 50.0.
		            if((consumedSecond<bestSec)||bestSec==0){
		            	// bestSec now holds the value sent to the dialog, whether new or old.
		            	bestSec=consumedSecond;
		            	SPSEditor.putFloat("bestSec5", consumedSecond); 
		            	SPSEditor.commit();  
		            }
		            
					pass_flag=false;
					// Set before the dialog starts, so no later frame starts a second one.
					dialog_on=true;
					
					Intent intent = new Intent().setClass(
							activity.getApplicationContext(), CustomDialogActivity.class);
					intent.setAction("android.intent.action.GET_CONTENT"); 
					intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					intent.putExtra("pass_flag", "Y");
					// Both times are sent as strings, along with Y for a pass.
					intent.putExtra("spentTime", Float.toString(consumedSecond));
					intent.putExtra("bestSec", Float.toString(bestSec));
					
					//---start the Dialog activity---//
					activity.startActivityForResult(intent, ball3DActivity.GAME_OVER_REQUEST_CODE);	
				}
			
			
			}
			
		}
		
	}
	/**
	 * Nothing is recomputed on resize; the layout stays tied to the display metrics read at
	 * construction.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {	
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		
		// Paints one frame right away, so the table shows before the threads run.
		Canvas canvas=holder.lockCanvas();
        try {
            synchronized (holder) {
                onDraw(canvas);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}finally {
            // The canvas is posted only when one was obtained; an exception from drawing is
            // printed and does not keep the threads from starting.
            if (canvas != null) {
                holder.unlockCanvasAndPost(canvas);
            }
        }
		// A surface made again after surfaceDestroyed gets fresh threads, as a Thread starts only once.
		if (bgt.getState() != Thread.State.NEW) { bgt = new View4BallCtlThread(this); gvdt = new View4DrawThread(this); }
		bgt.start();
		gvdt.start();
		// A new player is made each time the surface appears, because surfaceDestroyed releases
		// the old one; it loops at 30% volume on both channels.
		mpBack=MediaPlayer.create(activity, R.raw.game1);
		mpBack.setLooping(true);
		mpBack.setVolume(0.3f, 0.3f);
		mpBack.start();
		
	}
	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Asks both threads to stop through their flag fields without joining them; the released
		// player cannot be reused, so surfaceCreated builds a new one.
		bgt.flag=false;
		gvdt.flag=false;
		mpBack.stop();
		mpBack.release();
	}
		
}
