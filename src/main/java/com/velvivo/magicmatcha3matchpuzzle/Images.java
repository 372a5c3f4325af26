/*
 * Decodes the game's drawable resources on a background thread, resizes most of them, and
 * publishes each result in a public static field or array that other classes read when drawing.
 * Constructing an instance only stores the Context. Load() must be called after that, and after
 * AnimatedView.screenW and screenH hold the screen size, because every decode goes through that
 * Context and many target sizes come from those two values. Tile images are sized to one grid cell
 * (matblockwith by matblockheight), backgrounds to the full screen, and the rest through F.w_f and
 * F.h_f or fixed fractions of the screen. When the images are all assigned, the thread sets
 * AnimateLogo.Bmp_Load_Complete and then replaces and starts the looping background music in
 * MainActivity.mPlayer.
 */
package com.velvivo.magicmatcha3matchpuzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;

/**
 * Every member that matters here is static, so one shared set of images serves the whole app; an
 * instance exists only so the constructor can hand over the Context.
 */
public class Images {

	/**
	 * Stored by the constructor and read only inside Load's thread; if no instance was created
	 * first, the first ctx.getResources() call throws a NullPointerException on that thread and
	 * nothing after it gets loaded.
	 */
	private static Context ctx;
	
	private static float blockW,blockH;
	/**
	 * Size of one board cell in pixels, computed at the start of Load and used as the target size
	 * of every tile image; the values are cast to int before being stored, so these floats always
	 * hold whole numbers.
	 */
	public static float matblockwith,matblockheight;
	public static Bitmap  tikimg,homedialog,messageboxking,messagebox,line0,ice1,movesbomb,ice2,menubar,matback1,b1,b2,bomb18,colorbomb17,gamebanner, star, ballburst1,ballburst2,ballburst3,ballburst4,ballburst5,upo1,upo2,upo3,jellylock, powertrough, jelly1, jelly2,base1sprite,base2sprite,bombsprite;
	public static Bitmap apple1,apple,applelock,boxpar[] = new Bitmap[8],selr1,bubble, ball[] = new Bitmap[6], box[] = new Bitmap[3],talalock,talasprite,  menubar1, pausedialog, soundon, soundoff, musicon, musicoff, gamepage, fruite1, levelcomplete, hintrotate, hand, hintdialogbox,exitdialog,gamebg,fruite2,next,pausebtn,fruitebase,footerpowerbase,levelcombase,dialogbtn1,retry,go;
	public static Bitmap masaal,masaalbase,jellysprite,samecolorpower,stonespl,stonespl2,jellypowersprite,ballhori[] =  new Bitmap[6], corner1,play1,corner2,corner3, header,header1,star1;
	public static Bitmap footer,king,bossrotation;
	public static Bitmap playselect,diamond,glow,glow1,progressbar,progressbarh,homebg,unlock_level,levellock,home,resume;
	public static Bitmap lock, crossbomb, horizontalverticalblast, horizontalvertical38, horizontalvertical39, squarebomb;
	/**
	 * Working value for the rotation loop in Load; it is public and static, so after a load it is
	 * left holding 270, the last angle used.
	 */
	public static int blastAngle;	public static Bitmap bossprite,levelrotate,rotatedialog,footerbase;
    /**
     * Produces the rotated copies of the blast image; one instance is shared and used only from
     * Load's thread.
     */
    static RotateBug blastRotator = new RotateBug();
	/**
	 * Only records the Context for later decoding; it loads nothing, so Load() still has to be
	 * called.
	 */
	public Images(Context context) {
		ctx = context;
	}
	
	public static Bitmap[] outlineArray = new Bitmap[2];
	/**
	 * Filled by the rotation loop in Load, one entry per quarter turn, indexed 0 to 3 for 0, 90,
	 * 180 and 270 degrees.
	 */
	public static Bitmap[] horivertblast = new Bitmap[4];
	/**
	 * The array sizes of applepar, icesprite, ballstarsprite, stone1parar and stone2parar match
	 * the number of entries Load assigns to each (4, 4, 6, 7 and 8).
	 */
	public static Bitmap[] applepar = new Bitmap[4];
	public static Bitmap[] cornerArray = new Bitmap[4];
	public static Bitmap[] icesprite = new Bitmap[4];
	public static Bitmap[] ballstarsprite = new Bitmap[6];
	public static Bitmap[] stone1parar = new Bitmap[7];
	public static Bitmap[] stone2parar = new Bitmap[8];

	/**
	 * Four full-screen images, filled from map_1 to map_4 in order.
	 */
	public static Bitmap[] Map = new Bitmap[4];
	
	/**
	 * Returns at once; the decoding runs on a new thread, so the fields stay null until that
	 * thread reaches them, and callers must watch AnimateLogo.Bmp_Load_Complete rather than assume
	 * the images exist when Load returns.
	 */
	public static void Load() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Worked example on a 720 by 1184 screen: 720 * 0.1354 = 97.488, cut to 97, and
				// 1184 * 0.08125 = 96.2, cut to 96, so a cell is 97 by 96 pixels. These two lines
				// must run before any tile image below is scaled, since those calls read the
				// results.
				matblockwith = (int) (AnimatedView.screenW * 0.1354);
				matblockheight = (int) (AnimatedView.screenH * 0.08125);
				
				powertrough = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.powertrough);
				// createScaledBitmap throws an IllegalArgumentException for a width or height of
				// zero, so a screen size still at 0 when Load runs stops the thread here, before
				// the completion flag is set.
				powertrough = Bitmap.createScaledBitmap(powertrough, (int) matblockwith,(int) matblockheight, true);
				
				// All four maps are decoded first and then scaled, so the four full-size decodes
				// are held at the same time until they are replaced by their scaled copies.
				Map[0] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.map_1);
				Map[1] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.map_2);
				Map[2] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.map_3);
				Map[3] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.map_4);  
				
				
				// Each map is stretched to exactly screenW by screenH, so its aspect ratio follows
				// the screen rather than the source image.
				Map[0] = Bitmap.createScaledBitmap(Map[0], (int) AnimatedView.screenW,
						(int) AnimatedView.screenH, true);
				Map[1] = Bitmap.createScaledBitmap(Map[1], (int) AnimatedView.screenW,
						(int) AnimatedView.screenH, true);
				Map[2] = Bitmap.createScaledBitmap(Map[2], (int) AnimatedView.screenW,
						(int) AnimatedView.screenH, true);
				Map[3] = Bitmap.createScaledBitmap(Map[3], (int) AnimatedView.screenW,
						(int) AnimatedView.screenH, true);
                   
				// diamond and header1 are kept at the size decodeResource returns; whoever draws
				// them has to handle that size.
				diamond = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.diamondsprite);
				
				header = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.header);
				// The header is stretched to the full screen height, not to a band of it, so it is
				// the same size as the maps and gamebg.
				header = Bitmap.createScaledBitmap(header, (int) AnimatedView.screenW, (int) (AnimatedView.screenH), true);
               
				header1 = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.header1);
				
				// talalock and talasprite are also left unscaled.
				talalock = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.talalock);
				talasprite = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.talasprite);

				applepar[0] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.applepar0);
				applepar[1] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.applepar1);
				applepar[2] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.applepar2);
				applepar[3] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.applepar3);
				// Each of the four apple pieces gets its own target size, taken from F.w_f and
				// F.h_f with different arguments (28 by 33, 23 by 24, 20 by 19, 27 by 20).
				applepar[0] = Bitmap.createScaledBitmap(applepar[0], (int)F.w_f(28),(int)F.h_f(33), true);
				applepar[1] = Bitmap.createScaledBitmap(applepar[1], (int)F.w_f(23),(int)F.h_f(24), true);
				applepar[2] = Bitmap.createScaledBitmap(applepar[2], (int)F.w_f(20),(int)F.h_f(19), true);
				applepar[3] = Bitmap.createScaledBitmap(applepar[3], (int)F.w_f(27),(int)F.h_f(20), true);
				
				// Left unscaled, like jellysprite further down.
				jellypowersprite = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.jellypowersprite);
				

				// The seven stone1 pieces are all decoded before any is scaled, and all then get
				// the same size from F.w_f(21) and F.h_f(22).
				stone1parar[0] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.stone1par0);
				stone1parar[1] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.stone1par1);
				stone1parar[2] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.stone1par2);
				stone1parar[3] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.stone1par3);
				stone1parar[4] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.stone1par4);
				stone1parar[5] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.stone1par5);
				stone1parar[6] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.stone1par6);
				stone1parar[0] = Bitmap.createScaledBitmap(stone1parar[0], (int)F.w_f(21),(int)F.h_f(22), true);	
				stone1parar[1] = Bitmap.createScaledBitmap(stone1parar[1], (int)F.w_f(21),(int)F.h_f(22), true);
				stone1parar[2] = Bitmap.createScaledBitmap(stone1parar[2], (int)F.w_f(21),(int)F.h_f(22), true);	
				stone1parar[3] = Bitmap.createScaledBitmap(stone1parar[3], (int)F.w_f(21),(int)F.h_f(22), true);	
				stone1parar[4] = Bitmap.createScaledBitmap(stone1parar[4], (int)F.w_f(21),(int)F.h_f(22), true);	
				stone1parar[5] = Bitmap.createScaledBitmap(stone1parar[5], (int)F.w_f(21),(int)F.h_f(22), true);	
				stone1parar[6] = Bitmap.createScaledBitmap(stone1parar[6], (int)F.w_f(21),(int)F.h_f(22), true);	
				

				// Same pattern as stone1parar but with eight pieces, stone2par0 to stone2par7, all
				// at the same 21 by 22 arguments.
				stone2parar[0] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.stone2par0);	
				stone2parar[1] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.stone2par1);	
				stone2parar[2] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.stone2par2);	
				stone2parar[3] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.stone2par3);	
				stone2parar[4] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.stone2par4);	
				stone2parar[5] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.stone2par5);	
				stone2parar[6] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.stone2par6);	
				stone2parar[7] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.stone2par7);
				stone2parar[0] = Bitmap.createScaledBitmap(stone2parar[0], (int)F.w_f(21),(int)F.h_f(22), true);	
				stone2parar[1] = Bitmap.createScaledBitmap(stone2parar[1], (int)F.w_f(21),(int)F.h_f(22), true);
				stone2parar[2] = Bitmap.createScaledBitmap(stone2parar[2], (int)F.w_f(21),(int)F.h_f(22), true);	
				stone2parar[3] = Bitmap.createScaledBitmap(stone2parar[3], (int)F.w_f(21),(int)F.h_f(22), true);	
				stone2parar[4] = Bitmap.createScaledBitmap(stone2parar[4], (int)F.w_f(21),(int)F.h_f(22), true);	
				stone2parar[5] = Bitmap.createScaledBitmap(stone2parar[5], (int)F.w_f(21),(int)F.h_f(22), true);	
				stone2parar[6] = Bitmap.createScaledBitmap(stone2parar[6], (int)F.w_f(21),(int)F.h_f(22), true);	
				stone2parar[7] = Bitmap.createScaledBitmap(stone2parar[7], (int)F.w_f(21),(int)F.h_f(22), true);

				footerbase = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.footerbase);
				// Width and height come from separate calls, 70 for the width and 94 for the
				// height.
				footerbase = Bitmap.createScaledBitmap(footerbase, (int)F.w_f(70), (int)F.h_f(94), true);

				king = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.king);
				king = Bitmap.createScaledBitmap(king, (int) F.w_f(150),
						(int) F.h_f(150), true);

				messageboxking = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.messageboxking);
				messageboxking = Bitmap.createScaledBitmap(messageboxking, (int) F.w_f(300),
						(int) F.h_f(240), true);
				
				// The field named bossrotation is loaded from the jellyrotation resource.
				bossrotation = BitmapFactory.decodeResource(ctx.getResources(),R.drawable.jellyrotation);
				bossrotation = Bitmap.createScaledBitmap(bossrotation,(int) F.w_f(100), (int) F.h_f(100), true);
				
               
				footer = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.footer);
				// Width argument 480 with height argument 90.
				footer = Bitmap.createScaledBitmap(footer, (int)F.w_f(480), (int)F.h_f(90), true);
				
				
				// Unlike the stone arrays, each box piece is decoded and scaled right away, so
				// only one full-size decode is held at a time; all eight use the 29 by 33
				// arguments.
				boxpar[0] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.boxpar0);
				boxpar[0] = Bitmap.createScaledBitmap(boxpar[0], (int)F.w_f(29),(int)F.h_f(33), true);
				
				boxpar[1] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.boxpar1);
				boxpar[1] = Bitmap.createScaledBitmap(boxpar[1], (int)F.w_f(29),(int)F.h_f(33), true);
				
				boxpar[2] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.boxpar2);
				boxpar[2] = Bitmap.createScaledBitmap(boxpar[2], (int)F.w_f(29),(int)F.h_f(33), true);
				
				boxpar[3] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.boxpar3);
				boxpar[3] = Bitmap.createScaledBitmap(boxpar[3], (int)F.w_f(29),(int)F.h_f(33), true);
				
				boxpar[4] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.boxpar4);
				boxpar[4] = Bitmap.createScaledBitmap(boxpar[4], (int)F.w_f(29),(int)F.h_f(33), true);
				
				boxpar[5] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.boxpar5);
				boxpar[5] = Bitmap.createScaledBitmap(boxpar[5], (int)F.w_f(29),(int)F.h_f(33), true);
				
				boxpar[6] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.boxpar6);
				boxpar[6] = Bitmap.createScaledBitmap(boxpar[6], (int)F.w_f(29),(int)F.h_f(33), true);
				
				boxpar[7] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.boxpar7);
				boxpar[7] = Bitmap.createScaledBitmap(boxpar[7], (int)F.w_f(29),(int)F.h_f(33), true);
				
			

				// masaal, masaalbase, stonespl and stonespl2 are board tiles, so each is scaled to
				// exactly one cell, matblockwith by matblockheight.
				masaal = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.masaal);
				masaal = Bitmap.createScaledBitmap(masaal, (int)matblockwith, (int)matblockheight, true);
				
				masaalbase = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.masaalbase);
				masaalbase = Bitmap.createScaledBitmap(masaalbase, (int)matblockwith, (int)matblockheight, true);
				
				stonespl = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.stonespl);
				stonespl = Bitmap.createScaledBitmap(stonespl, (int)matblockwith, (int)matblockheight, true);
				
				
				stonespl2 = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.stonespl2);
				stonespl2 = Bitmap.createScaledBitmap(stonespl2, (int)matblockwith, (int)matblockheight, true);
				
			
				
				jellysprite = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.jellysprite);
           
				// Ice pieces use fixed fractions of the screen rather than the cell size; on a 720
				// by 1184 screen, 720 * 0.041667 = 30.00024 gives 30 and 1184 * 0.027 = 31.968
				// gives 31, so each piece is 30 by 31 pixels.
				icesprite[0] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.icespr1);
				icesprite[0] = Bitmap.createScaledBitmap(icesprite[0], (int) (AnimatedView.screenW*0.041667),(int)(AnimatedView.screenH * 0.027),true);
				icesprite[1] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.icespr2);
				icesprite[1] = Bitmap.createScaledBitmap(icesprite[1], (int) (AnimatedView.screenW*0.041667),(int)(AnimatedView.screenH * 0.027),true);
				icesprite[2] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.icespr3);
				icesprite[2] = Bitmap.createScaledBitmap(icesprite[2], (int) (AnimatedView.screenW*0.041667),(int)(AnimatedView.screenH * 0.027),true);
				icesprite[3] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.icespr4);
				icesprite[3] = Bitmap.createScaledBitmap(icesprite[3], (int) (AnimatedView.screenW*0.041667),(int)(AnimatedView.screenH * 0.027),true);
				
				// Entries 0 and 1 are both decoded from starpar0, so entries 1 to 5 line up with
				// starpar0 to starpar4; every entry gets the same size as the ice pieces.
				ballstarsprite[0] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.starpar0);
				ballstarsprite[0] = Bitmap.createScaledBitmap(ballstarsprite[0], (int) (AnimatedView.screenW*0.041667),(int)(AnimatedView.screenH * 0.027),true);
				ballstarsprite[1] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.starpar0);
				ballstarsprite[1] = Bitmap.createScaledBitmap(ballstarsprite[1], (int) (AnimatedView.screenW*0.041667),(int)(AnimatedView.screenH * 0.027),true);
				ballstarsprite[2] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.starpar1);
				ballstarsprite[2] = Bitmap.createScaledBitmap(ballstarsprite[2], (int) (AnimatedView.screenW*0.041667),(int)(AnimatedView.screenH * 0.027),true);
				ballstarsprite[3] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.starpar2);
				ballstarsprite[3] = Bitmap.createScaledBitmap(ballstarsprite[3], (int) (AnimatedView.screenW*0.041667),(int)(AnimatedView.screenH * 0.027),true);
				ballstarsprite[4] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.starpar3);
				ballstarsprite[4] = Bitmap.createScaledBitmap(ballstarsprite[4], (int) (AnimatedView.screenW*0.041667),(int)(AnimatedView.screenH * 0.027),true);
				ballstarsprite[5] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.starpar4);
				ballstarsprite[5] = Bitmap.createScaledBitmap(ballstarsprite[5], (int) (AnimatedView.screenW*0.041667),(int)(AnimatedView.screenH * 0.027),true);
             
				// pausebtn keeps the decoded size, while the same pause resource is decoded again
				// for pausedialog and scaled there, so the two are separate bitmaps.
				pausebtn = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.pause);
				levelcomplete  = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.levelcomplete);
				levelcomplete = Bitmap.createScaledBitmap(levelcomplete, (int)F.w_f(470), (int)F.h_f(128), true);
				// The homedialog field is loaded from the lvlcompfaildialog resource.
				homedialog  = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.lvlcompfaildialog);
				homedialog = Bitmap.createScaledBitmap(homedialog, (int)F.w_f(447), (int)F.h_f(555), true);
				levelcombase = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.levelcombase);
				levelcombase = Bitmap.createScaledBitmap(levelcombase, (int)F.w_f(365),(int)F.h_f(209),true);
				
				// tikimg is left at its decoded size.
				tikimg  = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.tik);
				
				star  = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.star);
				// star and star1 share the same target size arguments, 90 by 90.
				star = Bitmap.createScaledBitmap(star,(int)F.w_f(90),(int)F.h_f(90),true);
				star1  = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.star1);
				star1 = Bitmap.createScaledBitmap(star1,(int)F.w_f(90),(int)F.h_f(90),true);
				progressbar  = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.progressbar);
				// progressbar and progressbarh get different sizes: 125 by 19 and 342 by 30 in the
				// arguments passed to F.w_f and F.h_f.
				progressbar = Bitmap.createScaledBitmap(progressbar,(int)F.w_f(125),(int)F.h_f(19),true);
				progressbarh  = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.progressbarh);
				progressbarh = Bitmap.createScaledBitmap(progressbarh,(int)F.w_f(342),(int)F.h_f(30),true);
				// glow and glow1 stay unscaled.
				glow  = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.glow);
				glow1  = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.glow1);
				hand  = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.hand);
				// On a 720 by 1184 screen: 720 * 0.125 = 90 and 1184 * 0.11216 = 132.797, cut to
				// 132, so the hand is 90 by 132 pixels.
				hand = Bitmap.createScaledBitmap(hand, (int) (AnimatedView.screenW * 0.125),
						(int) (AnimatedView.screenH * 0.11216), true);
				ice2  = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.ice2);
				ice2 = Bitmap.createScaledBitmap(ice2, (int)matblockwith, (int)matblockheight, true);
				
				// The lock field is decoded from applepower, the same resource as apple1 below;
				// each gets its own decoded and scaled bitmap.
				lock  = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.applepower);
				lock = Bitmap.createScaledBitmap(lock, (int)matblockwith, (int)matblockheight, true);
				
				// Ball creating
				ball[0] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.ball0);
				ball[0] = Bitmap.createScaledBitmap(ball[0], (int)matblockwith, (int)matblockheight, true);  
				// ball[1] decodes the same ball0 resource as ball[0], so indices 1 to 5 line up
				// with ball0 to ball4; all six are scaled to one cell.
				ball[1] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.ball0);
				ball[1] = Bitmap.createScaledBitmap(ball[1], (int)matblockwith, (int)matblockheight, true);
				ball[2] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.ball1);
				ball[2] = Bitmap.createScaledBitmap(ball[2], (int)matblockwith, (int)matblockheight, true);
				ball[3] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.ball2);
				ball[3] = Bitmap.createScaledBitmap(ball[3], (int)matblockwith, (int)matblockheight, true);
				ball[4] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.ball3);
				ball[4] = Bitmap.createScaledBitmap(ball[4], (int)matblockwith, (int)matblockheight, true);
				ball[5] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.ball4);
				ball[5] = Bitmap.createScaledBitmap(ball[5], (int)matblockwith, (int)matblockheight, true);  
            
				movesbomb = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.movesbomb);
				// Scaled to one cell so it can sit in a board position like a ball.
				movesbomb = Bitmap.createScaledBitmap(movesbomb, (int)matblockwith, (int)matblockheight, true);           				
                      
				apple1  = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.applepower);
				apple1 = Bitmap.createScaledBitmap(apple1, (int)matblockwith, (int)matblockheight, true);
				// Three box images, box, box1 and box2, in that order, all at cell size.
				box[0] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.box);
				box[0] = Bitmap.createScaledBitmap(box[0], (int)matblockwith, (int)matblockheight, true);
				box[1] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.box1);
				box[1] = Bitmap.createScaledBitmap(box[1], (int)matblockwith, (int)matblockheight, true);
				box[2] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.box2);
				box[2] = Bitmap.createScaledBitmap(box[2], (int)matblockwith, (int)matblockheight, true);
				
				bubble  = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.bubble);
				bubble = Bitmap.createScaledBitmap(bubble, (int)matblockwith, (int)matblockheight, true);
			
				// apple and applelock are both cell-sized, so either can replace the other in the
				// same cell.
				apple  = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.apple);
				apple = Bitmap.createScaledBitmap(apple, (int)matblockwith, (int)matblockheight, true);
				applelock  = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.applelock);
				applelock = Bitmap.createScaledBitmap(applelock, (int)matblockwith, (int)matblockheight, true);
				
				hintdialogbox  = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.hintdialog);
				// Width argument 420 with height argument 102.
				hintdialogbox = Bitmap.createScaledBitmap(hintdialogbox, (int)F.w_f(420),(int)F.h_f(102), true);
               
				// jelly1 is a third, separate cell-sized bitmap decoded from ball0, independent of
				// ball[0] and ball[1].
				jelly1 = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.ball0);
				jelly1 = Bitmap.createScaledBitmap(jelly1, (int)matblockwith, (int)matblockheight, true);
				
			
				// bombsprite, gamebanner and exitdialog are kept at their decoded size.
				bombsprite = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.bomb3x3sprite);
				gamebanner = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.banner);
				exitdialog  = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.exitdialog);
			
				dialogbtn1  = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.btn);
				// On a 720 by 1184 screen: 720 * 0.48125 = 346.5, cut to 346, and 1184 * 0.1225 =
				// 145.04, cut to 145, giving a 346 by 145 button.
				dialogbtn1 = Bitmap.createScaledBitmap(dialogbtn1, (int) (AnimatedView.screenW*0.48125),
						(int) (AnimatedView.screenH*0.1225), true);

				// b1 is scaled to one cell.
				b1  = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.b1);
				b1 = Bitmap.createScaledBitmap(b1, (int)matblockwith, (int)matblockheight, true);

				ballhori[0] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.horizontal0);
				ballhori[0] = Bitmap.createScaledBitmap(ballhori[0], (int)matblockwith, (int)matblockheight, true);  
				// As with ball, index 1 repeats horizontal0, so indices 1 to 5 match horizontal0
				// to horizontal4.
				ballhori[1] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.horizontal0);
				ballhori[1] = Bitmap.createScaledBitmap(ballhori[1], (int)matblockwith, (int)matblockheight, true);
				ballhori[2] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.horizontal1);
				ballhori[2] = Bitmap.createScaledBitmap(ballhori[2], (int)matblockwith, (int)matblockheight, true);
				ballhori[3] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.horizontal2);
				ballhori[3] = Bitmap.createScaledBitmap(ballhori[3], (int)matblockwith, (int)matblockheight, true);
				ballhori[4] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.horizontal3);
				ballhori[4] = Bitmap.createScaledBitmap(ballhori[4], (int)matblockwith, (int)matblockheight, true);
				ballhori[5] = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.horizontal4);
				ballhori[5] = Bitmap.createScaledBitmap(ballhori[5], (int)matblockwith, (int)matblockheight, true); 
				

			
				// Kept unscaled; the four rotated copies below are made from this full-size image,
				// so they are not cell-sized either.
				horizontalverticalblast  = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.horivertblast);

				// One rotated copy of the blast image per direction: 0, 90, 180 and 270 degrees
				for (int i = 0; i <= 3 ; i++) {

					// The switch sets blastAngle to i * 90 degrees (0, 90, 180 or 270).
					switch (i) {
					case 0:
						blastAngle=0;
						break;
					case 1:
						blastAngle=90;
						break;
					case 2:
					blastAngle=180;
					break;
					case 3:
						blastAngle=270;
						
						break;

					}
					// The switch only picks the angle; this stores the copy for every i.
					horivertblast[i] = blastRotator.getOrientedPhoto(horizontalverticalblast , blastAngle);	
				}	
				// Stretched to the full screen, like the maps and the header.
				gamebg  = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.bg);
				gamebg = Bitmap.createScaledBitmap(gamebg, (int) AnimatedView.screenW,
						(int) AnimatedView.screenH, true);
               
				
				
				homebg  = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.homepage);
				// Width argument 480 with height argument 800.
				homebg = Bitmap.createScaledBitmap(homebg, (int) F.w_f(480),(int) F.h_f(800), true);
				
				
				unlock_level  = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.unlock);
				unlock_level = Bitmap.createScaledBitmap(unlock_level, (int) F.w_f(49),(int) F.w_f(41), true);
		
				levellock  = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.levellock);
				levellock = Bitmap.createScaledBitmap(levellock, (int) F.w_f(49),(int) F.w_f(41), true);
				
				pausedialog  = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.pause);
				pausedialog = Bitmap.createScaledBitmap(pausedialog, (int) F.w_f(386),(int) F.w_f(274), true);
				
				// home, next, retry, resume, soundon, soundoff, musicon and musicoff all get the
				// same square size from the argument 84.
				home  = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.home);
				home = Bitmap.createScaledBitmap(home, (int) F.w_f(84),(int) F.w_f(84), true);
				next  = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.next);
				next = Bitmap.createScaledBitmap(next, (int) F.w_f(84),(int) F.w_f(84), true);
				retry  = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.retry);
				retry = Bitmap.createScaledBitmap(retry, (int) F.w_f(84),(int) F.w_f(84), true);
				
				resume  = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.resume);
				resume = Bitmap.createScaledBitmap(resume, (int) F.w_f(84),(int) F.w_f(84), true);
				go  = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.go);
				// go is the only button here with arguments of different size, 271 and 91.
				go = Bitmap.createScaledBitmap(go, (int) F.w_f(271),(int) F.w_f(91), true);
				
				
				soundon  = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.soundon);
				soundon = Bitmap.createScaledBitmap(soundon, (int) F.w_f(84),(int) F.w_f(84), true);
				soundoff  = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.soundoff);
				soundoff = Bitmap.createScaledBitmap(soundoff, (int) F.w_f(84),(int) F.w_f(84), true);
				
				
				musicon  = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.musicon);
				musicon = Bitmap.createScaledBitmap(musicon, (int) F.w_f(84),(int) F.w_f(84), true);
				musicoff  = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.musicoff);
				musicoff = Bitmap.createScaledBitmap(musicoff, (int) F.w_f(84),(int) F.w_f(84), true);
				
				
				menubar = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.btn);
				// Third bitmap decoded from the btn resource, each at a different size; on a 720
				// by 1184 screen, 720 * 0.27083 = 194.9976 gives 194 and 1184 * 0.07432 = 87.995
				// gives 87, so 194 by 87.
				menubar = Bitmap.createScaledBitmap(menubar, (int) (AnimatedView.screenW*0.27083), (int) (AnimatedView.screenH*0.07432), true);
               
				
				menubar1  = BitmapFactory.decodeResource(ctx.getResources(), R.drawable.btn);
				// On a 720 by 1184 screen: 720 / 1.6 = 450 and 1184 / 8.5 = 139.29, cut to 139, so
				// 450 by 139.
				menubar1 = Bitmap.createScaledBitmap(menubar1, (int) (AnimatedView.screenW/1.6), (int) (AnimatedView.screenH/8.5), true);
               
				
				
				// The flag is set only after every assignment above has run, so it signals that
				// the images can be drawn; if any step above throws, the thread ends and the flag
				// is never set.
				AnimateLogo.Bmp_Load_Complete = true;

				// Music is switched only after loading finishes, and from this background thread:
				// stopPlaying is called first, then mPlayer is replaced with a new player for the
				// bg track.
				MainActivity.stopPlaying();
				MainActivity.mPlayer = MediaPlayer.create(ctx, R.raw.bg);

			// MediaPlayer.create returns a player that is already prepared, so start can be called
			// with no prepare step; looping is turned on right after start.
			MainActivity.mPlayer.start();
				MainActivity.mPlayer.setLooping(true);
               
				
			}
		}).start(); 
	}

}
