/*
 * Runs a small side-view arcade game. The player's sprite follows the pointer on the right half of
 * the screen and shoots left at a fixed target point, while a large animated sprite on the left
 * sends growing volleys of projectiles across a scrolling backdrop. Each tick m_OnUpdate reads
 * mouse, touch, keys and iCade letters, then rebuilds a float draw list in f_sprt through
 * m_DrawImg, m_Rect, m_Oval and m_Text according to f_GameMode, and m_OnRender replays that list
 * scaled to the device. Assets load one per tick through m_Loader at a resolution tier picked from
 * device size, and loading restarts whenever the device size changes. Settings, badge bits and
 * score tables persist as one '|'-separated string with a checksum per section, written by m_Save
 * and parsed by m_Load. Many methods share scratch fields such as f_n, f_m and f_g, so a call can
 * overwrite a value its caller still holds in them.
 */
package com.renverex.idigidragon_a;

class bb__MyApp extends bb_app_App{

    /**
     * Runs the parent's g_new and returns this, so creation can be chained after new.
     */
    public bb__MyApp g_new(){
        super.g_new();
        return this;
    }

    /**
     * Current screen: 1 is the menu, 2 is a one-tick score recording that returns to 1, 5 waits
     * for a click, 10 is play, and 11 is a one-tick game setup that switches to 10. m_OnUpdate
     * dispatches on it, and m_OnSuspend and m_OnResume treat values above 9 as a game in progress.
     */
    int f_GameMode = 0;
    /**
     * Last seen device size. m_OnRender compares it every frame and restarts the loader on a
     * change, so assets reload at the tier that fits the new size.
     */
    int f_J_WW = 0;
    int f_J_WH = 0;
    /**
     * Init and the per-tick keepalive calls run only when bb__HasMusic is 1, but start and stop
     * calls are made without that check.
     */
    bb_JMTrackr_JMPlayer f_MusicPlayer=new bb_JMTrackr_JMPlayer().g_new();
    /**
     * Accelerometer readings stored as the zero point; tilt is measured relative to them.
     */
    float f_J_AX_Level = .0f;
    float f_J_AY_Level = .0f;
    /**
     * Background fill colour and alpha that m_OnRender paints before replaying the draw list; set
     * through m_CLS2D.
     */
    float f_J_CLS_R = .0f;
    float f_J_CLS_G = .0f;
    float f_J_CLS_B = .0f;
    float f_J_CLS_A = .0f;
    /**
     * Asset resolution tier 1, 2 or 4, picked from device size: over 630 pixels on either axis
     * gives 2, and over 1230 gives 4. Images are loaded at this multiple of their logical size.
     */
    int f_J_Retina = 0;
    /**
     * Reciprocal of f_J_Retina. Image scales are multiplied by it, so the larger asset files still
     * draw at logical size.
     */
    float f_J_RetinaD = .0f;
    /**
     * Image slots by number. Each asset has a fixed slot in m_Loader and m_Reload, and m_OnRender
     * skips any slot that is still null.
     */
    bb_graphics_Image[] f_img = new bb_graphics_Image[100];
    /**
     * Three ints per image slot, at slot*3, +1 and +2: width, height and frame count. m_Button
     * uses them for hit boxes; for the font slot they hold the glyph advance and line height that
     * m_Text spaces by.
     */
    int[] f_imgd = new int[300];
    /**
     * Slot of the font last loaded by m_LoadFont; m_Text reads its metrics from f_imgd.
     */
    int f_J_Font = 0;
    /**
     * Loading step. While it is above 0, m_Loader runs each tick and loads the asset for that
     * step; 0 means loading is done.
     */
    int f_J_Loader = 0;
    /**
     * Selects the score group shown and updated, group index f_GameType-1. The value 2 therefore
     * uses f_High entries 10-19 and 40-49.
     */
    int f_GameType = 0;
    /**
     * Menu slide-in offset, raised from -32 to 0 by one each tick; menu elements are shifted by
     * multiples of it.
     */
    int f_MenuIn = 0;
    int f_ToSprites = 0;
    /**
     * 1 while the pause panel is up; m_PauseMenu clears it once the panel has slid back above the
     * screen.
     */
    int f_Paused = 0;
    /**
     * Direction of the pause panel slide: 1 moves it down toward mid-screen, -1 moves it back up.
     */
    int f_PausedMove = 0;
    /**
     * Vertical position of the pause panel in logical units; it also sets the darkening overlay's
     * alpha.
     */
    int f_PausedIn = 0;
    /**
     * Scratch counter shared by many loops. m_Button, m_rstr and m_MyNth overwrite it, and
     * m_GameOver reads the rank that m_MyNth leaves in it.
     */
    int f_n = 0;
    /**
     * Popup slots, of which m_ShowBadges reads 0-12. BadgeGet holds the badge number and BadgeTick
     * the popup's age in ticks, where 0 means the slot is idle.
     */
    int[] f_BadgeGet = new int[15];
    int[] f_BadgeTick = new int[15];
    /**
     * Earned flag per badge. It is saved as eight 32-bit words, with badge b+w*32 stored as bit b
     * of word w.
     */
    boolean[] f_Badge = new boolean[256];
    /**
     * Virtual button states indexed like m_PlayKey's codes. On-screen controls write 1, which the
     * next tick clears after its modes have read it. iCade letters write 2 on press and 0 on
     * release, so they stay held.
     */
    int[] f_but = new int[20];
    /**
     * Saved settings. Index 5 is the sound mode: effects play when it is 1 or 2, and m_JM_Alive_U
     * gets 1 when it is 1 or 3. Indices 10, 11 and 12 hold the on-screen pad's x, its distance
     * from the bottom, and its size in tenths.
     */
    int[] f_Set = new int[25];
    /**
     * Three score groups of ten: top scores at group*10+rank, most recent scores at
     * group*10+rank+30.
     */
    int[] f_High = new int[150];
    /**
     * Scratch fields used by m_Load, m_Save and the pixel unpackers. f_c is m_Load's field cursor;
     * f_v, f_w and f_b hold values, words and bit positions.
     */
    int f_c = 0;
    int f_v = 0;
    int f_w = 0;
    int f_b = 0;
    int f_g = 0;
    int f_h = 0;
    /**
     * Audio channel numbers, filled with 0-32 in order by m_OnCreate; m_PlaySFX picks channels
     * through this table.
     */
    int[] f_chan = new int[33];
    /**
     * Next frame of image 85 that m_Loader_WordList unpacks, counted from 1. f_wlbyte is the write
     * position in f_WordBank.
     */
    int f_wlb = 1;
    int f_y = 0;
    int f_x = 0;
    int[] f_WordBank = new int[10240];
    int f_wlbyte = 0;
    /**
     * When above 0, the next m_OnRender grabs that frame number, counted from 1, of slot
     * f_DataGrabImg into f_DataBuffer and then clears both fields.
     */
    int f_DataGrab = 0;
    int f_DataGrabImg = 0;
    int f_r = 0;
    /**
     * Four slots per pixel of a 64x64 grab at index (y*64+x)*4. m_GrabImageData writes red, green
     * and blue into the first three and never writes the fourth.
     */
    int[] f_DataBuffer = new int[16384];
    /**
     * Render timing: time of the previous render, frames per second for the last interval, and a
     * running average that weights the old value 9 to 1.
     */
    int f_lmsr = 0;
    int f_fpsr = 0;
    int f_fpsra = 0;
    /**
     * Device pixels per logical unit, set by m_OnRender to one shared value. m_OnUpdate divides
     * pointer positions by them.
     */
    float f_scaleX = .0f;
    float f_scaleY = .0f;
    /**
     * 1 when the logical screen is at least as wide as it is tall, 0 when taller; layouts pick
     * positions from it.
     */
    int f_Orientation = 0;
    /**
     * Number of floats used in f_sprt, always a multiple of 15; m_CLS2D resets it to 0 when a new
     * frame starts.
     */
    int f_sprtup = 0;
    /**
     * Draw list rebuilt every update and replayed by m_OnRender, 15 floats per record. Offset 0 is
     * an image slot or a shape code (-3717 rectangle, -3716 ellipse, -3715 line), then x, y,
     * rotation, x scale or width, y scale or height, frame and alpha, with red, green and blue at
     * 10-12. The queue methods stop adding records after 2499.
     */
    float[] f_sprt = new float[37500];
    int f_a = 0;
    int f_lmsu = 0;
    int f_fpsu = 0;
    int f_fpsua = 0;
    /**
     * Tick counters cycling 0-47 and 0-23. iAm sets the left sprite's frame and the timing of its
     * volleys; uAm sets the player's frame.
     */
    int f_iAm = 0;
    int f_uAm = 0;
    /**
     * Pointer position in logical units this tick (f_mx, f_my) and last tick (f_mwx, f_mwy);
     * m_BadgesBox uses the difference as drag movement.
     */
    int f_mx = 0;
    int f_mwx = 0;
    int f_my = 0;
    int f_mwy = 0;
    /**
     * f_md is mouse-down this tick, f_mdAll is 1 when the mouse or any touch is down, and f_mdAll2
     * is the mouse-hit result read by the start prompt.
     */
    int f_md = 0;
    int f_mdAll = 0;
    int f_mdAll2 = 0;
    /**
     * Up to ten touches: a down flag and a logical position. Each tick resets them to 0 and -3717,
     * so untouched points lie far outside the screen.
     */
    int[] f_td = new int[10];
    int[] f_tx = new int[10];
    int[] f_ty = new int[10];
    /**
     * Debounce flags. An action sets them to 1, and m_OnUpdate clears them only once no pointer
     * (f_mdis) or no key (f_kdis) is down, so a held press triggers one action.
     */
    int f_mdis = 0;
    int f_mdel = 0;
    int f_kdis = 0;
    /**
     * Menu overlays: credits box and badges box. While either is open the menu's buttons and score
     * lists are disabled.
     */
    int f_CreditsOn = 0;
    int f_BadgesOn = 0;
    /**
     * Current draw state, copied into every queued record; m_ResetDraw restores the defaults.
     */
    float f_J_Scale_X = .0f;
    float f_J_Scale_Y = .0f;
    float f_J_Rot = .0f;
    float f_J_R = .0f;
    float f_J_G = .0f;
    float f_J_B = .0f;
    float f_J_A = .0f;
    /**
     * Background blocks, 10 floats per slot for slots 1-100: active flag, x, height, depth, width,
     * two unused floats, then red, green and blue.
     */
    float[] f_Building = new float[2048];
    int f_m = 0;
    int f_t = 0;
    /**
     * Projectiles, 10 floats per slot for slots 0-200: active flag, x, y, x speed, y speed, angle,
     * spin, red, green and blue. m_ShootDragon fills slots 0-140 and m_ShootPlane fills 141-200,
     * and m_DoFire checks hits differently for the two ranges.
     */
    float[] f_Fire = new float[2048];
    /**
     * Set to 1 when the player's fall ends or the quit button is used. It stops hits and volleys,
     * and it makes m_OnUpdate run m_GameOver during play.
     */
    int f_EndofGame = 0;
    /**
     * Player position; f_pxa and f_pya hold the target it eases toward.
     */
    float f_px = .0f;
    float f_py = .0f;
    int f_Dead = 0;
    /**
     * Index into f_chan of the last channel used; m_PlaySFX advances it modulo 24.
     */
    int f_LChan = 0;
    /**
     * Sounds loaded by m_LoadSFX, indexed by file number.
     */
    bb_audio_Sound[] f_sfx = new bb_audio_Sound[100];
    int f_Score = 0;
    /**
     * Left sprite's frame, which steps 3 down to 0 as f_iAm rises. m_OnUpdate sets it and m_Game
     * uses it to time volleys.
     */
    int f_j = 0;
    float f_BarWide = .0f;
    int f_s = 0;
    int f_o = 0;
    /**
     * Badge list scroll: the shown offset and the target it eases toward.
     */
    float f_BadgesScr = .0f;
    float f_BadgesAimScr = .0f;
    int f_l = 0;
    int f_u = 0;
    /**
     * Spinner angle in degrees, raised by 16 each m_WaitStart call.
     */
    int f_wr = 0;
    float f_pxa = .0f;
    float f_pya = .0f;
    /**
     * Ticks until the next player shot. f_FireTick2 is the delay applied after each shot; it grows
     * by one per shot while the pointer is held and resets to 1 on release.
     */
    int f_FireTick = 0;
    int f_FireTick2 = 0;
    /**
     * Ticks the opening hint has run. Volleys from the left sprite wait until it passes 170.
     */
    int f_Tutor = 0;
    /**
     * Shots per volley from the left sprite, 1 to 8; f_LevelStep counts volleys toward the next
     * level.
     */
    int f_Level = 0;
    int f_LevelStep = 0;
    /**
     * Displayed score, eased toward f_Score.
     */
    int f_ShowScore = 0;
    /**
     * Keyed selection in the pause panel: -1 left (quit), 0 centre (resume), 1 right (sound).
     */
    int f_PausedMenu = 0;
    /**
     * Game-over animation counter; m_GameOver raises it during play and lowers it in the menu.
     */
    int f_Ending = 0;
    int f_q = 0;
    int f_d = 0;
    int f_wlx = 0;
    int f_wly = 0;
    /**
     * On-screen pad centre in logical units and its size factor, recomputed each tick from
     * f_Set[10], f_Set[11] and f_Set[12].
     */
    int f_DPadX = 0;
    int f_DPadY = 0;
    float f_DPadZ = .0f;
    /**
     * Pinch state: f_e is 1 once a two-finger gesture has a previous reading, and f_f holds that
     * reading.
     */
    int f_e = 0;
    int f_f = 0;
    /**
     * Tilt relative to the stored level (AX, AY) and its smoothed value (AXU, AYU) shown by the
     * tilt dot.
     */
    float f_J_AX = .0f;
    float f_J_AY = .0f;
    float f_J_AXU = .0f;
    float f_J_AYU = .0f;
    /**
     * Loads slot t_fi from the file name plus a tier suffix (-hd at tier 2, -hd2 at tier 4) and
     * .png, with the frame size multiplied by f_J_Retina, and records that scaled size in f_imgd.
     * For example, a 32x32 icon sheet at tier 2 loads from common/icons-hd.png with 64x64 frames,
     * and f_imgd holds 64, 64, 16. t_pt is passed straight to the image loader.
     */
    public int m_LoadImg(int t_fi,String t_file,int t_width,int t_height,int t_frames,int t_pt){
        if(f_J_Retina==2){
            t_file=t_file+"-hd";
        }
        if(f_J_Retina==4){
            t_file=t_file+"-hd2";
        }
        t_file=t_file+".png";
        f_img[t_fi]=null;
        f_img[t_fi]=bb_graphics.bb_graphics_LoadImage2(t_file,(f_J_Retina*t_width),(f_J_Retina*t_height),t_frames,t_pt);
        f_imgd[t_fi*3]=(f_J_Retina*t_width);
        f_imgd[(t_fi*3)+1]=(f_J_Retina*t_height);
        f_imgd[(t_fi*3)+2]=t_frames;
        return 0;
    }
    /**
     * Loads a 128-frame glyph sheet with 16x16 frames scaled by the tier, but stores the unscaled
     * advance t_fw and line height t_fh in f_imgd instead of the frame size, and makes this slot
     * the current font. With 7 by 10, each character then advances 7 logical units at size 1 and
     * each line drops 10.
     */
    public int m_LoadFont(int t_fi,String t_file,int t_fw,int t_fh){
        if(f_J_Retina==2){
            t_file=t_file+"-hd";
        }
        if(f_J_Retina==4){
            t_file=t_file+"-hd2";
        }
        t_file=t_file+".png";
        f_img[t_fi]=bb_graphics.bb_graphics_LoadImage2(t_file,(f_J_Retina*16),(f_J_Retina*16),128,1);
        f_imgd[t_fi*3]=t_fw;
        f_imgd[(t_fi*3)+1]=t_fh;
        f_imgd[(t_fi*3)+2]=128;
        f_J_Font=t_fi;
        return 0;
    }
    /**
     * Resets the clear colour to opaque black and recomputes the tier from device size. It loads
     * the logo (slot 93) and font (slot 90) at once so the loading screen can draw them, then sets
     * f_J_Loader to 1 so m_Loader loads everything, these two included, one step per tick.
     * Example: 1024x768 exceeds 630 but not 1230, giving tier 2 and factor 0.5.
     */
    public int m_Reload(){
        f_J_CLS_R=0.0f;
        f_J_CLS_G=0.0f;
        f_J_CLS_B=0.0f;
        f_J_CLS_A=1.0f;
        f_J_Retina=1;
        f_J_RetinaD=1.0f;
        if(bb_graphics.bb_graphics_DeviceWidth()>630 || bb_graphics.bb_graphics_DeviceHeight()>630){
            f_J_Retina=2;
            f_J_RetinaD=0.5f;
        }
        if(bb_graphics.bb_graphics_DeviceWidth()>1230 || bb_graphics.bb_graphics_DeviceHeight()>1230){
            f_J_Retina=4;
            f_J_RetinaD=0.25f;
        }
        m_LoadImg(93,"common/AGAWLogo",256,256,1,1);
        m_LoadFont(90,"fonts/editundo",7,10);
        f_J_Loader=1;
        return 0;
    }
    /**
     * Parses the string written by m_Save: 25 settings and their checksum, 8 badge words and their
     * checksum, then three score groups of 20 values and a checksum each. f_c walks through the
     * '|'-separated fields. Each section is read only when the field count passes its test, and a
     * section whose checksum fails is zeroed. A field that is not a number makes Integer.parseInt
     * throw NumberFormatException.
     */
    public int m_Load(){
        String t_out=bb_app.bb_app_LoadState();
        int t_sum=0;
        String[] t_bits=bb_std_lang.split(t_out,"|");
        f_c=0;
        if(bb_.bb__DebugMode==1){
            bb_std_lang.debugLog(t_out);
        }
        // Settings checksum is the sum of value times index. With only f_Set[5]=1, f_Set[10]=64,
        // f_Set[11]=64 and f_Set[12]=10, it is 5+640+704+120 = 1469. When too few fields are
        // present, f_Set keeps the defaults that m_OnCreate set.
        if(bb_std_lang.arrayLength(t_bits)>24){
            f_n=0;
            do{
                f_Set[f_n]=Integer.parseInt(t_bits[f_n].trim());
                t_sum+=f_Set[f_n]*f_n;
                f_n=f_n+1;
            }while(!(f_n>24));
            f_c+=25;
            f_v=Integer.parseInt(t_bits[f_c].trim());
            f_c+=1;
            if(t_sum==f_v){
                bb_std_lang.debugLog("Settings Loaded");
            }
            if(t_sum!=f_v){
                bb_std_lang.debugLog("Settings Checksum Invalid");
                f_n=0;
                do{
                    f_Set[f_n]=0;
                    f_n=f_n+1;
                }while(!(f_n>24));
                // A reset keeps sound mode 1, the same default m_OnCreate uses.
                f_Set[5]=1;
            }
            f_v=0;
        }
        // Raises the pad position to at least 64 and a size below 8 to 10, so a fresh or reset
        // save still gets a usable on-screen pad.
        if(f_Set[10]<64){
            f_Set[10]=64;
        }
        if(f_Set[11]<64){
            f_Set[11]=64;
        }
        if(f_Set[12]<8){
            f_Set[12]=10;
        }
        // Each badge word expands into 32 flags, bit b of word w becoming f_Badge[b+w*32], and the
        // checksum is the plain sum of the eight words. Example: only badge 33 earned gives word 1
        // = 2 and a checksum of 2.
        if(bb_std_lang.arrayLength(t_bits)>f_c+8){
            t_sum=0;
            f_w=0;
            do{
                f_v=Integer.parseInt(t_bits[f_c+f_w].trim());
                f_b=0;
                do{
                    f_Badge[f_b+(f_w*32)]=(f_v>>f_b&1)!=0;
                    f_b=f_b+1;
                }while(!(f_b>31));
                t_sum+=f_v;
                f_w=f_w+1;
            }while(!(f_w>7));
            f_c+=8;
            f_v=Integer.parseInt(t_bits[f_c].trim());
            f_c+=1;
            if(t_sum==f_v){
                bb_std_lang.debugLog("Badges Loaded");
            }
            if(t_sum!=f_v){
                bb_std_lang.debugLog("Badge Checksum Invalid");
                f_b=0;
                do{
                    f_Badge[f_b]=false;
                    f_b=f_b+1;
                }while(!(f_b>255));
            }
        }
        // Each score group stores 10 pairs, read alternately as top score then recent score. The
        // checksum weights the top score at rank h by h+4 and the recent one by g+h+3. Example:
        // group 0 holding only a top score of 120 at rank 0 gives 480.
        f_g=0;
        do{
            if(bb_std_lang.arrayLength(t_bits)>f_c+20){
                t_sum=0;
                f_h=0;
                do{
                    f_High[(f_g*10)+f_h]=Integer.parseInt(t_bits[(f_c+(f_h*2))].trim());
                    t_sum+=f_High[(f_g*10)+f_h]*(f_h+4);
                    f_High[((f_g*10)+f_h)+30]=Integer.parseInt(t_bits[((f_c+(f_h*2))+1)].trim());
                    t_sum+=f_High[((f_g*10)+f_h)+30]*((f_g+f_h)+3);
                    f_h=f_h+1;
                }while(!(f_h>9));
                f_c+=20;
                f_v=Integer.parseInt(t_bits[f_c].trim());
                f_c+=1;
                if(t_sum==f_v){
                    bb_std_lang.debugLog("Highscore "+String.valueOf(f_g)+" Loaded");
                }
                if(t_sum!=f_v){
                    bb_std_lang.debugLog("Highscore "+String.valueOf(f_g)+" Checksum Invalid");
                    f_h=0;
                    do{
                        f_High[(f_g*10)+f_h]=0;
                        f_High[((f_g*10)+f_h)+30]=0;
                        f_h=f_h+1;
                    }while(!(f_h>9));
                }
            }
            f_g=f_g+1;
        }while(!(f_g>2));
        return 0;
    }
    /**
     * Sets 60 updates per second, records the device size, starts the music player when music is
     * on and starts loading through m_Reload. It then resets menu and pause state and clears
     * badges, buttons, settings and scores. m_Load comes after the clears so saved values
     * overwrite the defaults rather than being wiped, and the channel table is filled last.
     */
    public int m_OnCreate(){
        f_GameMode=1;
        bb_app.bb_app_SetUpdateRate(60);
        f_J_WW=bb_graphics.bb_graphics_DeviceWidth();
        f_J_WH=bb_graphics.bb_graphics_DeviceHeight();
        if(bb_.bb__HasMusic==1){
            f_MusicPlayer.m_JM_Init(32,4,3,3,4);
        }
        f_J_AX_Level=0.0f;
        f_J_AY_Level=0.0f;
        m_Reload();
        f_GameType=2;
        // Menu and pause panel start off screen so they slide in.
        f_MenuIn=-32;
        f_ToSprites=50;
        f_Paused=0;
        f_PausedMove=-1;
        f_PausedIn=-64;
        f_n=0;
        do{
            f_BadgeGet[f_n]=0;
            f_BadgeTick[f_n]=0;
            f_n=f_n+1;
        }while(!(f_n>14));
        f_n=0;
        do{
            f_Badge[f_n]=false;
            f_n=f_n+1;
        }while(!(f_n>127));
        f_n=0;
        do{
            f_but[f_n]=0;
            f_n=f_n+1;
        }while(!(f_n>19));
        f_n=0;
        do{
            f_Set[f_n]=0;
            f_n=f_n+1;
        }while(!(f_n>24));
        // Default sound mode 1, with both effects and music enabled, for when no valid save is
        // found.
        f_Set[5]=1;
        f_n=0;
        do{
            f_High[f_n]=0;
            f_n=f_n+1;
        }while(!(f_n>30));
        m_Load();
        f_n=0;
        do{
            // Identity map: slot n plays on channel n.
            f_chan[f_n]=f_n;
            f_n=f_n+1;
        }while(!(f_n>32));
        return 0;
    }
    /**
     * Each pair of neighbouring pixels packs six colour channels, each rounded to 1/8 of its
     * value, into one int at shifts 0 to 25. Each call packs frame f_wlb (counted from 1) of
     * image 85 into the next 2048 words of f_WordBank, which holds five frames.
     */
    public int m_Loader_WordList(){
        bb_graphics.bb_graphics_Cls(0.0f,0.0f,0.0f);
        int[] t_PixelArray=new int[4096];
        bb_graphics.bb_graphics_SetColor(255.0f,255.0f,255.0f);
        bb_std_lang.debugLog("Loading WordList "+String.valueOf(f_wlb));
        bb_graphics.bb_graphics_DrawImage(f_img[85],32.0f,32.0f,f_wlb-1);
        f_wlb+=1;
        bb_graphics.bb_graphics_ReadPixels(t_PixelArray,0,0,64,64,0,0);
        f_y=0;
        do{
            f_x=0;
            do{
                int t_ba=t_PixelArray[f_y*64+f_x*2];
                int t_bb=t_PixelArray[f_y*64+f_x*2+1];
                f_v=0;
                f_w=0;
                // Each channel is divided by 8 with rounding to nearest: a value of 100 becomes
                // (100+4)/8 = 13.
                f_v=((t_ba&255)+4)/8;
                f_w+=f_v<<0;
                f_v=(((t_ba&65280)>>8)+4)/8;
                f_w+=f_v<<5;
                f_v=(((t_ba&16711680)>>16)+4)/8;
                f_w+=f_v<<10;
                f_v=((t_bb&255)+4)/8;
                f_w+=f_v<<15;
                f_v=(((t_bb&65280)>>8)+4)/8;
                f_w+=f_v<<20;
                f_v=(((t_bb&16711680)>>16)+4)/8;
                f_w+=f_v<<25;
                f_WordBank[f_wlbyte]=f_w;
                f_wlbyte+=1;
                f_x+=1;
            }while(!(f_x>31));
            f_y+=1;
        }while(!(f_y>63));
        bb_graphics.bb_graphics_Cls(0.0f,0.0f,0.0f);
        return 0;
    }
    /**
     * Fills the screen red, draws frame t_fframe (counted from 1) of slot t_fimg at the origin in
     * white, and reads back the 64x64 corner. Each pixel's red, green and blue are rounded to
     * eighths and stored in f_DataBuffer; for example, red 200 stores (200+4)/8 = 25. The screen
     * is cleared to red again afterwards.
     */
    public int m_GrabImageData(int t_fimg,int t_fframe){
        bb_std_lang.debugLog("Loading Image Data "+String.valueOf(t_fimg)+":"+String.valueOf(t_fframe));
        bb_graphics.bb_graphics_Cls(1.0f,0.0f,0.0f);
        bb_graphics.bb_graphics_SetAlpha(1.0f);
        bb_graphics.bb_graphics_SetColor(1.0f,0.0f,0.0f);
        bb_graphics.bb_graphics_DrawRect(0.0f,0.0f,64.0f,64.0f);
        bb_graphics.bb_graphics_SetColor(255.0f,255.0f,255.0f);
        bb_graphics.bb_graphics_DrawImage(f_img[t_fimg],0.0f,0.0f,t_fframe-1);
        int[] t_PixelArray=new int[4096];
        bb_graphics.bb_graphics_ReadPixels(t_PixelArray,0,0,64,64,0,0);
        int t_x=0;
        do{
            int t_y=0;
            do{
                // ReadPixels fills the array row by row, so pixel (x,y) sits at y*64+x.
                int t_argb=t_PixelArray[t_y*64+t_x];
                f_r=(((t_argb&16711680)>>16)+4)/8;
                f_g=(((t_argb&65280)>>8)+4)/8;
                f_b=((t_argb&255)+4)/8;
                f_DataBuffer[(t_y*64+t_x)*4]=f_r;
                f_DataBuffer[(t_y*64+t_x)*4+1]=f_g;
                f_DataBuffer[(t_y*64+t_x)*4+2]=f_b;
                t_y=t_y+1;
            }while(!(t_y>63));
            t_x=t_x+1;
        }while(!(t_x>63));
        bb_graphics.bb_graphics_Cls(1.0f,0.0f,0.0f);
        return 0;
    }
    /**
     * Keeps music alive, runs a pending pixel grab, updates the render rate and paints the clear
     * colour over the whole device. It then restarts loading on a size change, derives the shared
     * scale and the logical screen size bb__jscrw by bb__jscrh, and replays the f_sprt list built
     * by the last update, multiplying every position and size by the scale.
     */
    public int m_OnRender(){
        if(bb_.bb__HasMusic==1){
            f_MusicPlayer.m_JM_Alive_R();
        }
        if(f_DataGrab>0){
            m_GrabImageData(f_DataGrabImg,f_DataGrab);
            f_DataGrab=0;
            f_DataGrabImg=0;
        }
        // Skips the rate update when no millisecond has passed, which avoids dividing by zero; the
        // average then mixes 9 parts old to 1 part new.
        if(bb_app.bb_app_Millisecs()-f_lmsr>0){
            f_fpsr=1000/(bb_app.bb_app_Millisecs()-f_lmsr);
        }
        f_fpsra=(f_fpsra*9+f_fpsr)/10;
        f_lmsr=bb_app.bb_app_Millisecs();
        bb_graphics.bb_graphics_SetColor(f_J_CLS_R,f_J_CLS_G,f_J_CLS_B);
        bb_graphics.bb_graphics_SetAlpha(f_J_CLS_A);
        bb_graphics.bb_graphics_DrawRect(-1.0f,-1.0f,(bb_graphics.bb_graphics_DeviceWidth()+2),(bb_graphics.bb_graphics_DeviceHeight()+2));
        bb_graphics.bb_graphics_SetColor(255.0f,255.0f,255.0f);
        bb_graphics.bb_graphics_SetAlpha(1.0f);
        // A size change sets f_J_Loader to 1, so m_Loader reloads every asset at the tier for the
        // new size.
        if(f_J_WW!=bb_graphics.bb_graphics_DeviceWidth() || f_J_WH!=bb_graphics.bb_graphics_DeviceHeight()){
            f_J_Loader=1;
            f_J_WW=bb_graphics.bb_graphics_DeviceWidth();
            f_J_WH=bb_graphics.bb_graphics_DeviceHeight();
        }
        // Both axes end up with one scale: the larger of the two ratios, or the one nearer 1 when
        // they are equal. The axis with the larger ratio keeps the raw size and the other becomes
        // shorter. Example: ratios of 2 and 1.5 on a 1280x720 device both become 2, giving a
        // 640x360 logical screen.
        f_scaleX=bb_graphics.bb_graphics_DeviceWidth()/bb_.bb__rawscrw;
        f_scaleY=bb_graphics.bb_graphics_DeviceHeight()/bb_.bb__rawscrh;
        f_r=1;
        if(bb_math.bb_math_Abs2(f_scaleY-1.0f)<bb_math.bb_math_Abs2(f_scaleX-1.0f)){
            f_r=2;
        }
        if(f_scaleX>f_scaleY){
            f_r=1;
        }
        if(f_scaleY>f_scaleX){
            f_r=2;
        }
        if(f_r==2){
            f_scaleX=f_scaleY;
            bb_.bb__jscrw=(float)bb_graphics.bb_graphics_DeviceWidth()/f_scaleX;
            bb_.bb__jscrh=(float)bb_graphics.bb_graphics_DeviceHeight()/f_scaleX;
        }
        if(f_r==1){
            f_scaleY=f_scaleX;
            bb_.bb__jscrw=(float)bb_graphics.bb_graphics_DeviceWidth()/f_scaleX;
            bb_.bb__jscrh=(float)bb_graphics.bb_graphics_DeviceHeight()/f_scaleX;
        }
        f_Orientation=1;
        if(bb_.bb__jscrh>bb_.bb__jscrw){
            f_Orientation=0;
        }
        // Records are read 15 floats apart. Shape codes draw primitives in the record's colour and
        // alpha; any other code of 0 or more is an image slot drawn with rotation, scale and
        // frame. Primitives ignore the rotation slot.
        if(f_sprtup>0){
            f_n=0;
            do{
                bb_graphics.bb_graphics_SetAlpha(f_sprt[f_n+7]);
                bb_graphics.bb_graphics_SetColor(f_sprt[f_n+10],f_sprt[f_n+11],f_sprt[f_n+12]);
                if(f_sprt[f_n]==-3717.0f){
                    bb_graphics.bb_graphics_DrawRect(f_sprt[f_n+1]*f_scaleX,f_sprt[f_n+2]*f_scaleY,f_sprt[f_n+4]*f_scaleX,f_sprt[f_n+5]*f_scaleY);
                }else{
                    if(f_sprt[f_n]==-3716.0f){
                        bb_graphics.bb_graphics_DrawEllipse(f_sprt[f_n+1]*f_scaleX,f_sprt[f_n+2]*f_scaleY,f_sprt[f_n+4]*f_scaleX,f_sprt[f_n+5]*f_scaleY);
                    }else{
                        if(f_sprt[f_n]==-3715.0f){
                            bb_graphics.bb_graphics_DrawLine(f_sprt[f_n+1]*f_scaleX,f_sprt[f_n+2]*f_scaleY,f_sprt[f_n+4]*f_scaleX,f_sprt[f_n+5]*f_scaleY);
                        }else{
                            if(f_sprt[f_n]>-1.0f && f_img[(int)f_sprt[f_n]]!=null){
                                // Multiplying by f_J_RetinaD undoes the tier multiplier: at tier 2
                                // a 64-wide frame is stored 128 pixels wide and drawn at 0.5, so
                                // it is 64 logical units before the device scale.
                                bb_graphics.bb_graphics_DrawImage2(f_img[(int)f_sprt[f_n]],f_sprt[f_n+1]*f_scaleX,f_sprt[f_n+2]*f_scaleY,f_sprt[f_n+3],f_sprt[f_n+4]*f_scaleX*f_J_RetinaD,f_sprt[f_n+5]*f_scaleY*f_J_RetinaD,(int)f_sprt[f_n+6]);
                            }
                        }
                    }
                }
                f_n=f_n+15;
            }while(!(f_n>f_sprtup-15));
        }
        bb_graphics.bb_graphics_SetAlpha(0.5f);
        bb_graphics.bb_graphics_SetColor(255.0f,255.0f,255.0f);
        return 0;
    }
    /**
     * With 1, enables keyboard input, marks iCade mode and drains queued characters, so earlier
     * keystrokes are not read as buttons. With 0, disables it, leaves iCade mode and zeroes all 20
     * virtual buttons so none stays held. Other values do nothing.
     */
    public int m_iCade(int t_fn){
        if(t_fn==1){
            bb_input.bb_input_EnableKeyboard();
            bb_.bb__iCadeControls=1;
            do{
                f_a=bb_input.bb_input_GetChar();
            }while(!(f_a==0));
        }
        if(t_fn==0){
            bb_input.bb_input_DisableKeyboard();
            bb_.bb__iCadeControls=0;
            f_n=0;
            do{
                f_but[f_n]=0;
                f_n=f_n+1;
            }while(!(f_n>19));
        }
        return 0;
    }
    /**
     * Writes the layout m_Load expects, each value followed by '|': 25 settings, their weighted
     * sum, 8 badge words, their sum, then for each of three score groups 10 top/recent pairs and
     * the group's weighted sum. The field order and checksum weights must match m_Load exactly, or
     * every load fails its checks and zeroes the data.
     */
    public int m_Save(){
        String t_out="";
        int t_sum=0;
        f_n=0;
        do{
            t_out=t_out+String.valueOf(f_Set[f_n])+"|";
            t_sum+=f_Set[f_n]*f_n;
            f_n=f_n+1;
        }while(!(f_n>24));
        t_out=t_out+String.valueOf(t_sum)+"|";
        t_sum=0;
        f_w=0;
        do{
            f_v=0;
            f_b=0;
            do{
                // Bit b of word w is badge b+w*32. Setting bit 31 makes the word negative, which
                // still round-trips through String.valueOf and Integer.parseInt.
                f_v+=(f_Badge[f_b+(f_w*32)]?1:0)<<f_b;
                f_b=f_b+1;
            }while(!(f_b>31));
            t_out=t_out+String.valueOf(f_v)+"|";
            t_sum+=f_v;
            f_w=f_w+1;
        }while(!(f_w>7));
        t_out=t_out+String.valueOf(t_sum)+"|";
        t_sum=0;
        f_g=0;
        do{
            f_h=0;
            do{
                t_out=t_out+String.valueOf(f_High[(f_g*10)+f_h])+"|";
                t_sum+=f_High[(f_g*10)+f_h]*(f_h+4);
                t_out=t_out+String.valueOf(f_High[((f_g*10)+f_h)+30])+"|";
                t_sum+=f_High[((f_g*10)+f_h)+30]*((f_g+f_h)+3);
                f_h=f_h+1;
            }while(!(f_h>9));
            t_out=t_out+String.valueOf(t_sum)+"|";
            t_sum=0;
            f_g=f_g+1;
        }while(!(f_g>2));
        if(bb_.bb__DebugMode==1){
            bb_std_lang.debugLog(t_out);
        }
        bb_app.bb_app_SaveState(t_out);
        return 0;
    }
    /**
     * Leaves iCade mode and shows the pause panel fully in when a game is running (mode above 9),
     * or clears pause state otherwise. It then drops to 5 updates per second and saves, so the
     * stored scores and settings are current while the app is in the background.
     */
    public int m_OnSuspend(){
        m_iCade(0);
        if(f_GameMode<10){
            f_Paused=0;
            f_PausedMove=0;
            f_PausedIn=0;
        }
        if(f_GameMode>9){
            f_Paused=1;
            f_PausedMove=1;
            f_PausedIn=(int)(bb_.bb__jscrh/2.0f);
        }
        bb_app.bb_app_SetUpdateRate(5);
        m_Save();
        return 0;
    }
    /**
     * Restores the same pause state, returns to 60 updates per second and leaves iCade mode, so a
     * running game comes back paused.
     */
    public int m_OnResume(){
        if(f_GameMode<10){
            f_Paused=0;
            f_PausedMove=0;
            f_PausedIn=0;
        }
        if(f_GameMode>9){
            f_Paused=1;
            f_PausedMove=1;
            f_PausedIn=(int)(bb_.bb__jscrh/2.0f);
        }
        bb_app.bb_app_SetUpdateRate(60);
        m_iCade(0);
        return 0;
    }
    /**
     * Returns 1 if control t_fn is active from keys, joystick or its f_but slot, else 0. Codes 0,
     * 3, 5 and 8 are directions, also true for a joystick axis past 0.4 that way; 10-13 are action
     * buttons; 99 is back, which also reads f_but[16] and f_but[17]. iCade mode checks shorter key
     * lists. Codes 14-17, polled by m_OnUpdate, match no branch and return 0.
     */
    public int m_PlayKey(int t_fn){
        if(bb_.bb__iCadeControls==0){
            if(t_fn==0){
                // The 0.4 threshold ignores small stick movement; up is a y value below -0.4.
                if(bb_input.bb_input_KeyDown(38)!=0 || bb_input.bb_input_KeyDown(87)!=0 || bb_input.bb_input_KeyDown(265)!=0 || bb_input.bb_input_JoyY(0,0)<-0.4f || f_but[0]!=0){
                    return 1;
                }
            }else{
                if(t_fn==3){
                    if(bb_input.bb_input_KeyDown(37)!=0 || bb_input.bb_input_KeyDown(65)!=0 || bb_input.bb_input_KeyDown(264)!=0 || bb_input.bb_input_JoyX(0,0)<-0.4f || f_but[3]!=0){
                        return 1;
                    }
                }else{
                    if(t_fn==5){
                        if(bb_input.bb_input_KeyDown(39)!=0 || bb_input.bb_input_KeyDown(68)!=0 || bb_input.bb_input_KeyDown(266)!=0 || bb_input.bb_input_JoyX(0,0)>0.4f || f_but[5]!=0){
                            return 1;
                        }
                    }else{
                        if(t_fn==8){
                            if(bb_input.bb_input_KeyDown(40)!=0 || bb_input.bb_input_KeyDown(83)!=0 || bb_input.bb_input_KeyDown(267)!=0 || bb_input.bb_input_JoyY(0,0)>0.4f || f_but[8]!=0){
                                return 1;
                            }
                        }else{
                            if(t_fn==10){
                                if(bb_input.bb_input_KeyDown(90)!=0 || bb_input.bb_input_KeyDown(74)!=0 || bb_input.bb_input_KeyDown(32)!=0 || bb_input.bb_input_KeyDown(13)!=0 || bb_input.bb_input_KeyDown(256)!=0 || f_but[10]!=0){
                                    return 1;
                                }
                            }else{
                                if(t_fn==11){
                                    if(bb_input.bb_input_KeyDown(88)!=0 || bb_input.bb_input_KeyDown(75)!=0 || bb_input.bb_input_KeyDown(17)!=0 || bb_input.bb_input_KeyDown(257)!=0 || f_but[11]!=0){
                                        return 1;
                                    }
                                }else{
                                    if(t_fn==12){
                                        if(bb_input.bb_input_KeyDown(67)!=0 || bb_input.bb_input_KeyDown(76)!=0 || bb_input.bb_input_KeyDown(16)!=0 || bb_input.bb_input_KeyDown(258)!=0 || f_but[12]!=0){
                                            return 1;
                                        }
                                    }else{
                                        if(t_fn==13){
                                            if(bb_input.bb_input_KeyDown(86)!=0 || bb_input.bb_input_KeyDown(73)!=0 || bb_input.bb_input_KeyDown(259)!=0 || f_but[13]!=0){
                                                return 1;
                                            }
                                        }else{
                                            if(t_fn==99){
                                                if(bb_input.bb_input_KeyDown(27)!=0 || bb_input.bb_input_KeyDown(46)!=0 || bb_input.bb_input_KeyDown(8)!=0 || bb_input.bb_input_JoyDown(7,0)!=0 || f_but[16]!=0 || f_but[17]!=0){
                                                    return 1;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if(bb_.bb__iCadeControls==1){
            if(t_fn==0){
                if(bb_input.bb_input_KeyDown(38)!=0 || bb_input.bb_input_KeyDown(265)!=0 || bb_input.bb_input_JoyY(0,0)<-0.4f || f_but[0]!=0){
                    return 1;
                }
            }else{
                if(t_fn==3){
                    if(bb_input.bb_input_KeyDown(37)!=0 || bb_input.bb_input_KeyDown(264)!=0 || bb_input.bb_input_JoyX(0,0)<-0.4f || f_but[3]!=0){
                        return 1;
                    }
                }else{
                    if(t_fn==5){
                        if(bb_input.bb_input_KeyDown(39)!=0 || bb_input.bb_input_KeyDown(266)!=0 || bb_input.bb_input_JoyX(0,0)>0.4f || f_but[5]!=0){
                            return 1;
                        }
                    }else{
                        if(t_fn==8){
                            if(bb_input.bb_input_KeyDown(40)!=0 || bb_input.bb_input_KeyDown(267)!=0 || bb_input.bb_input_JoyY(0,0)>0.4f || f_but[8]!=0){
                                return 1;
                            }
                        }else{
                            if(t_fn==10){
                                if(bb_input.bb_input_KeyDown(32)!=0 || bb_input.bb_input_KeyDown(13)!=0 || bb_input.bb_input_KeyDown(256)!=0 || f_but[10]!=0){
                                    return 1;
                                }
                            }else{
                                if(t_fn==11){
                                    if(bb_input.bb_input_KeyDown(17)!=0 || bb_input.bb_input_KeyDown(257)!=0 || f_but[11]!=0){
                                        return 1;
                                    }
                                }else{
                                    if(t_fn==12){
                                        if(bb_input.bb_input_KeyDown(16)!=0 || bb_input.bb_input_KeyDown(258)!=0 || f_but[12]!=0){
                                            return 1;
                                        }
                                    }else{
                                        if(t_fn==13){
                                            if(bb_input.bb_input_KeyDown(259)!=0 || f_but[13]!=0){
                                                return 1;
                                            }
                                        }else{
                                            if(t_fn==99){
                                                if(bb_input.bb_input_KeyDown(27)!=0 || bb_input.bb_input_KeyDown(46)!=0 || bb_input.bb_input_KeyDown(8)!=0 || bb_input.bb_input_JoyDown(7,0)!=0 || f_but[16]!=0 || f_but[17]!=0){
                                                    return 1;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return 0;
    }
    /**
     * Restores the draw state copied into queued records: scale 1, no rotation, white, opaque.
     * Called between drawing groups so one group's size or colour does not carry into the next.
     */
    public int m_ResetDraw(){
        f_J_Scale_X=1.0f;
        f_J_Scale_Y=1.0f;
        f_J_Rot=0.0f;
        f_J_R=255.0f;
        f_J_G=255.0f;
        f_J_B=255.0f;
        f_J_A=1.0f;
        return 0;
    }
    /**
     * Starts a new draw list: sets the clear colour unless red is -3717 or lower, which keeps the
     * old one, resets the draw state and empties f_sprt. Anything queued before this call is
     * dropped.
     */
    public int m_CLS2D(float t_fr,float t_fg,float t_fb,float t_fa){
        if(t_fr>-3717.0f){
            f_J_CLS_R=t_fr;
            f_J_CLS_G=t_fg;
            f_J_CLS_B=t_fb;
            f_J_CLS_A=t_fa;
        }
        m_ResetDraw();
        f_sprtup=0;
        return 0;
    }
    /**
     * Returns an integer from t_fa to t_fb inclusive by flooring a random float below t_fb+0.99;
     * m_Rand(2,8), for example, yields 2 to 8.
     */
    public int m_Rand(float t_fa,float t_fb){
        return (int)Math.floor(bb_random.bb_random_Rnd2(t_fa,0.99f+t_fb));
    }
    /**
     * An alpha of -3717 or lower keeps the current alpha, letting callers change colour alone.
     */
    public int m_SetCol(float t_fr,float t_fg,float t_fb,float t_fa){
        f_J_R=t_fr;
        f_J_G=t_fg;
        f_J_B=t_fb;
        if(t_fa>-3717.0f){
            f_J_A=t_fa;
        }
        return 0;
    }
    /**
     * Queues a rectangle with width and height in logical units and the current colour, alpha and
     * rotation. Once f_sprtup reaches 37485 (2499 records), new records are dropped silently.
     */
    public int m_Rect(float t_fx,float t_fy,float t_fw,float t_fh){
        if(f_sprtup<37485){
            f_sprt[f_sprtup]=-3717.0f;
            f_sprt[f_sprtup+1]=t_fx;
            f_sprt[f_sprtup+2]=t_fy;
            f_sprt[f_sprtup+6]=0.0f;
            f_sprt[f_sprtup+4]=t_fw;
            f_sprt[f_sprtup+5]=t_fh;
            f_sprt[f_sprtup+3]=f_J_Rot;
            f_sprt[f_sprtup+7]=f_J_A;
            f_sprt[f_sprtup+10]=f_J_R;
            f_sprt[f_sprtup+11]=f_J_G;
            f_sprt[f_sprtup+12]=f_J_B;
            f_sprtup+=15;
        }
        return 0;
    }
    /**
     * Stores the negated angle, so the renderer turns the opposite way to the value passed here.
     */
    public int m_SetRot(float t_fr){
        f_J_Rot=-t_fr;
        return 0;
    }
    /**
     * Plays sound t_fs only in sound modes 1 and 2. Channels rotate through f_chan slots 1-23 and
     * then 0, and each is stopped first, so at most 24 effects overlap and a new one cuts off the
     * oldest. Pitch, volume and pan are set right after the play call.
     */
    public int m_PlaySFX(int t_fs,float t_fpitch,float t_fvol,float t_fpan){
        if(f_Set[5]==1 || f_Set[5]==2){
            f_LChan=(f_LChan+1)%24;
            if(f_LChan<0){
                f_LChan=0;
            }
            if(f_LChan>31){
                f_LChan=0;
            }
            bb_audio.bb_audio_StopChannel(f_chan[f_LChan]);
            bb_audio.bb_audio_PlaySound(f_sfx[t_fs],f_chan[f_LChan],0);
            bb_audio.bb_audio_SetChannelRate(f_chan[f_LChan],t_fpitch);
            bb_audio.bb_audio_SetChannelVolume(f_chan[f_LChan],t_fvol);
            bb_audio.bb_audio_SetChannelPan(f_chan[f_LChan],t_fpan);
        }
        return 0;
    }
    /**
     * Moves, spins and queues every active projectile as a 16x16 square. While play is live it
     * checks hits: slots 0-140 kill the player within 24 units on both axes, stopping music and
     * playing the death sound; slots 141-200 score a point and vanish within 32 units of (174,
     * jscrh/2-106). Anything more than 16 units off screen is freed.
     */
    public int m_DoFire(){
        int t_fn=0;
        do{
            int t_ID=t_fn*10;
            if(f_Fire[t_ID]==1.0f){
                f_Fire[t_ID+1]=f_Fire[t_ID+1]+f_Fire[t_ID+3];
                f_Fire[t_ID+2]=f_Fire[t_ID+2]+f_Fire[t_ID+4];
                f_Fire[t_ID+5]=(f_Fire[t_ID+5]+f_Fire[t_ID+6])%360.0f;
                m_SetRot(f_Fire[t_ID+5]);
                // Alpha -3717 keeps the current alpha, so squares use whatever alpha the caller
                // left.
                m_SetCol(f_Fire[t_ID+7],f_Fire[t_ID+8],f_Fire[t_ID+9],-3717.0f);
                m_Rect(f_Fire[t_ID+1]-8.0f,f_Fire[t_ID+2]-8.0f,16.0f,16.0f);
                if(f_Paused==0 && f_EndofGame==0){
                    if(t_fn<141 && bb_math.bb_math_Abs2(f_Fire[t_ID+1]-f_px)<24.0f && bb_math.bb_math_Abs2(f_Fire[t_ID+2]-f_py)<24.0f && f_Dead==0){
                        f_Dead=1;
                        f_MusicPlayer.m_JM_Stop(1);
                        m_PlaySFX(7,1.0f,1.0f,0.0f);
                    }
                    // Example: a shot at (190, jscrh/2-100) is 16 and 6 units from the target
                    // point, both under 32, so it scores.
                    if(t_fn>140 && bb_math.bb_math_Abs2(f_Fire[t_ID+1]-174.0f)<32.0f && bb_math.bb_math_Abs2(f_Fire[t_ID+2]-(bb_.bb__jscrh*0.5f-106.0f))<32.0f){
                        f_Fire[t_ID]=0.0f;
                        f_Score+=1;
                    }
                }
                if(f_Fire[t_ID+1]>bb_.bb__jscrw+16.0f || f_Fire[t_ID+1]<-16.0f || f_Fire[t_ID+2]<-16.0f || f_Fire[t_ID+2]>bb_.bb__jscrh+16.0f){
                    f_Fire[t_ID]=0.0f;
                }
            }
            t_fn=t_fn+1;
        }while(!(t_fn>200));
        m_ResetDraw();
        return 0;
    }
    /**
     * Recycles inactive blocks, makes one pass of neighbour swaps, moves each block left by
     * depth/4 per tick and queues it. It then queues the road bands and the projectiles on top. A
     * depth-4 block, for example, moves 1 unit per tick.
     */
    public int m_DoBG(){
        f_n=1;
        do{
            int t_ID=f_n*10;
            // A freed block respawns at x=700 with height 96-256, depth 2-8, width 64-128 and
            // colour channels scaled from depth.
            if(f_Building[t_ID]==0.0f){
                f_Building[t_ID]=1.0f;
                f_Building[t_ID+1]=700.0f;
                f_Building[t_ID+2]=m_Rand(6.0f,16.0f)*16;
                f_Building[t_ID+3]=m_Rand(2.0f,8.0f);
                f_Building[t_ID+4]=m_Rand(4.0f,8.0f)*16;
                // Channels are (depth-2 to depth+4)*10, so deeper blocks come out brighter: depth
                // 8 gives 60 to 120, depth 2 gives 0 to 60.
                f_Building[t_ID+7]=m_Rand(f_Building[t_ID+3]-2.0f,f_Building[t_ID+3]+4.0f)*10;
                f_Building[t_ID+8]=m_Rand(f_Building[t_ID+3]-2.0f,f_Building[t_ID+3]+4.0f)*10;
                f_Building[t_ID+9]=m_Rand(f_Building[t_ID+3]-2.0f,f_Building[t_ID+3]+4.0f)*10;
            }
            // Offset 13 is the next slot's depth. When this depth is larger, all ten values swap,
            // and stopping at slot 99 keeps the pass within slots 1-100. Repeated each tick, the
            // pass moves higher depths toward later slots, which are queued later and so drawn
            // over lower depths.
            if(f_n<100 && f_Building[t_ID+3]>f_Building[t_ID+13]){
                f_m=0;
                do{
                    f_t=(int)f_Building[f_m+t_ID];
                    f_Building[f_m+t_ID]=f_Building[t_ID+10+f_m];
                    f_Building[t_ID+10+f_m]=(float)f_t;
                    f_m=f_m+1;
                }while(!(f_m>9));
            }
            if(f_Building[t_ID]>0.0f){
                f_Building[t_ID+1]=f_Building[t_ID+1]-f_Building[t_ID+3]/4.0f;
                m_SetCol(f_Building[t_ID+7],f_Building[t_ID+8],f_Building[t_ID+9],1.0f);
                // The block's bottom sits at jscrh/2+16+depth*12, so deeper blocks stand lower:
                // depth 4 on a 360-high screen puts it at 244.
                m_Rect(f_Building[t_ID+1],bb_.bb__jscrh*0.5f+16.0f-f_Building[t_ID+2]+f_Building[t_ID+3]*12.0f,f_Building[t_ID+4],f_Building[t_ID+2]);
                // Freed once its right edge is 16 units past the left side; the next tick respawns
                // it at the right.
                if(f_Building[t_ID+1]+f_Building[t_ID+4]<-16.0f){
                    f_Building[t_ID]=0.0f;
                }
            }
            f_n=f_n+1;
        }while(!(f_n>100));
        // Road bands start 112 units below mid-screen, and a black fill covers everything from 185
        // below mid-screen down.
        m_SetCol(120.0f,120.0f,120.0f,-3717.0f);
        m_Rect(-2.0f,bb_.bb__jscrh*0.5f+112.0f,bb_.bb__jscrw+4.0f,64.0f);
        m_SetCol(80.0f,80.0f,80.0f,-3717.0f);
        m_Rect(-2.0f,bb_.bb__jscrh*0.5f+112.0f+64.0f,bb_.bb__jscrw+4.0f,8.0f);
        m_SetCol(0.0f,0.0f,0.0f,-3717.0f);
        m_Rect(-2.0f,bb_.bb__jscrh*0.5f+185.0f,bb_.bb__jscrw+4.0f,bb_.bb__jscrh*0.5f-185.0f);
        m_ResetDraw();
        m_DoFire();
        m_ResetDraw();
        return 0;
    }
    /**
     * Sets both scales to t_fx unless t_fy is above -3717, in which case y gets t_fy.
     */
    public int m_SetSize(float t_fx,float t_fy){
        f_J_Scale_X=t_fx;
        f_J_Scale_Y=t_fx;
        if(t_fy>-3717.0f){
            f_J_Scale_Y=t_fy;
        }
        return 0;
    }
    /**
     * Queues image slot t_fi with frame t_ff using the current scale, rotation, colour and alpha,
     * under the same 2499-record limit as m_Rect.
     */
    public int m_DrawImg(int t_fi,float t_fx,float t_fy,float t_ff){
        if(f_sprtup<37485){
            f_sprt[f_sprtup]=(float)t_fi;
            f_sprt[f_sprtup+1]=t_fx;
            f_sprt[f_sprtup+2]=t_fy;
            f_sprt[f_sprtup+6]=t_ff;
            f_sprt[f_sprtup+4]=f_J_Scale_X;
            f_sprt[f_sprtup+5]=f_J_Scale_Y;
            f_sprt[f_sprtup+3]=f_J_Rot;
            f_sprt[f_sprtup+7]=f_J_A;
            f_sprt[f_sprtup+10]=f_J_R;
            f_sprt[f_sprtup+11]=f_J_G;
            f_sprt[f_sprtup+12]=f_J_B;
            f_sprtup+=15;
        }
        return 0;
    }
    /**
     * Queues the image, then returns 1 when a pointer is down and any of the ten touch points lies
     * strictly inside a box centred on (x,y). The box is the slot's f_imgd size times f_J_RetinaD
     * and the current scale. Example: icon slot 97 at tier 2 has width 64, and 64*0.5*2 gives a
     * 64-wide box at size 2, so a touch within 32 units of the centre counts on that axis.
     */
    public int m_Button(int t_fi,float t_fx,float t_fy,int t_ff){
        m_DrawImg(t_fi,t_fx,t_fy,(float)t_ff);
        f_o=0;
        f_n=0;
        do{
            if(f_tx[f_n]>t_fx-(float)(f_imgd[t_fi*3])*f_J_RetinaD*f_J_Scale_X*0.5f && f_tx[f_n]<(float)(f_imgd[t_fi*3])*f_J_RetinaD*f_J_Scale_X*0.5f+t_fx && f_ty[f_n]>t_fy-(float)(f_imgd[(t_fi*3)+1])*f_J_RetinaD*f_J_Scale_Y*0.5f && f_ty[f_n]<(float)(f_imgd[(t_fi*3)+1])*f_J_RetinaD*f_J_Scale_Y*0.5f+t_fy && f_mdAll>0){
                f_o=1;
            }
            f_n=f_n+1;
        }while(!(f_n>9));
        return f_o;
    }
    /**
     * Right-aligns t_fn in a field of t_fd characters: builds t_fd+1 copies of the pad, appends
     * the number and slices off the last t_fd characters. m_rstr(42,8,"0") gives "00000042"; a
     * longer number loses its leading digits. Overwrites f_n.
     */
    public String m_rstr(int t_fn,int t_fd,String t_ftxt){
        String t_fout=t_ftxt;
        f_n=1;
        while(f_n<=t_fd){
            t_fout=t_fout+t_ftxt;
            f_n=f_n+1;
        }
        t_fout=t_fout+String.valueOf(t_fn);
        return bb_std_lang.slice(t_fout,-t_fd);
    }
    /**
     * Queues one glyph record per printable character along a line turned by the current angle.
     * t_fc sets alignment: the start moves back by t_fc/2 of the span between the first and last
     * glyph, so 1 centres. t_fcy sets vertical placement: 1 keeps y, 0 moves half a line down.
     * Example: "GAME" at size 4 with t_fc 1 starts 3*7*4/2 = 42 units left of x.
     */
    public int m_Text(float t_fx,float t_fy,String t_ftxt,float t_fc,float t_fcy){
        int t_fl=0;
        float t_fcfy=t_fcy-1.0f;
        float t_fx2=t_fx+(float)Math.sin((-f_J_Rot-90.0f)* bb_std_lang.D2R)*((float)(f_imgd[f_J_Font*3])*f_J_Scale_X*(float)(t_ftxt.length()-1))*(t_fc/2.0f);
        float t_fy2=t_fy-(float)Math.cos((-f_J_Rot-90.0f)* bb_std_lang.D2R)*((float)(f_imgd[f_J_Font*3])*f_J_Scale_X*(float)(t_ftxt.length()-1))*(t_fc/2.0f);
        float t_fsx=t_fx2+(float)Math.sin(-f_J_Rot* bb_std_lang.D2R)*((float)(f_imgd[(f_J_Font*3)+1])*f_J_Scale_Y)*(t_fcfy/2.0f);
        float t_fsy=t_fy2-(float)Math.cos(-f_J_Rot* bb_std_lang.D2R)*((float)(f_imgd[(f_J_Font*3)+1])*f_J_Scale_Y)*(t_fcfy/2.0f);
        float t_fx3=t_fsx;
        float t_fy3=t_fsy;
        int t_fn=0;
        while(t_fn<=t_ftxt.length()-1){
            // Codes 33 to 159 map to frames 1-127; spaces and other codes above 0 draw nothing but
            // still advance.
            int t_fv=(int)t_ftxt.charAt(t_fn)-32;
            // a literal backslash followed by 'n' starts a new line
            if((int)t_ftxt.charAt(t_fn)==92 && (int)t_ftxt.charAt(t_fn+1)==110){
                t_fn=t_fn+1;
                t_fv=-32;
                t_fl+=1;
                // After a line break the pen returns to the line start moved down t_fl line
                // heights along the rotated direction; with no rotation y grows by t_fl line
                // heights.
                t_fx3=t_fsx+(float)Math.sin((-f_J_Rot+180.0f)* bb_std_lang.D2R)*((float)(f_imgd[(f_J_Font*3)+1])*f_J_Scale_Y*(float)t_fl);
                t_fy3=t_fsy-(float)Math.cos((-f_J_Rot+180.0f)* bb_std_lang.D2R)*((float)(f_imgd[(f_J_Font*3)+1])*f_J_Scale_Y*(float)t_fl);
            }
            if(t_fv>0 && t_fv<128){
                m_DrawImg(f_J_Font,t_fx3,t_fy3,(float)t_fv);
            }
            if(t_fv>-32){
                // Advances one glyph along the rotated baseline: at angle 0, sin(90°)=1 moves x
                // right by the advance times the x scale.
                t_fx3+=(float)Math.sin((-f_J_Rot+90.0f)* bb_std_lang.D2R)*((float)(f_imgd[f_J_Font*3])*f_J_Scale_X);
                t_fy3-=(float)Math.cos((-f_J_Rot+90.0f)* bb_std_lang.D2R)*((float)(f_imgd[f_J_Font*3])*f_J_Scale_X);
            }
            t_fn=t_fn+1;
        }
        return 0;
    }
    /**
     * Sets alpha alone, keeping the colour.
     */
    public int m_Alpha(float t_fa){
        f_J_A=t_fa;
        return 0;
    }
    /**
     * Builds the menu each tick: slide-in, logo, a translucent side bar with top and recent
     * scores, a sound-mode button, a blinking play button that starts a game, and a logo button
     * that opens the credits. With no press or key held, the back control calls bb_std_lang.error
     * with an empty message.
     */
    public int m_Menu(){
        if(f_MenuIn<0){
            // The int cast truncates toward zero, so -32+0.25 becomes -31. The offset therefore
            // rises by exactly 1 per tick and reaches 0 after 32 ticks.
            f_MenuIn=(int)((float)(f_MenuIn)+0.25f);
        }
        f_BarWide=140.0f;
        if(f_kdis==0 && (f_mdis==0 &&  m_PlayKey(99)!=0)){
            bb_std_lang.error("");
        }
        m_ResetDraw();
        m_SetSize(1.0f,-3717.0f);
        m_DrawImg(98,bb_.bb__jscrw*0.4f,bb_.bb__jscrh*0.7f-(float)(f_MenuIn*12),0.0f);
        m_SetCol(0.0f,0.0f,0.0f,0.4f);
        m_Rect(bb_.bb__jscrw-f_BarWide-(float)(f_MenuIn*4),0.0f,f_BarWide,bb_.bb__jscrh);
        m_ResetDraw();
        m_SetSize(2.0f,-3717.0f);
        m_SetCol(50.0f,250.0f,50.0f,1.0f);
        f_s=4;
        // Icon frame 5 when sound mode is 0, frame 4 otherwise.
        if(f_Set[5]==0){
            f_s=5;
        }
        f_x=f_MenuIn*4+32;
        f_y=(int)(bb_.bb__jscrh/2.0f);
        if(f_Orientation==0){
            f_x=(int)(bb_.bb__jscrw/2.0f);
            f_y=f_MenuIn*4+32;
        }
        // With music available the button cycles modes 0-3; without it, it toggles between 0 and
        // 1.
        if(m_Button(97,(float)f_x,(float)f_y,f_s)!=0 && f_mdis==0){
            if(bb_.bb__HasMusic==1){
                f_Set[5]=(f_Set[5]+1)%4;
            }
            if(bb_.bb__HasMusic==0){
                f_Set[5]=1-f_Set[5];
                if(f_Set[5]<0 || f_Set[5]>1){
                    f_Set[5]=0;
                }
            }
            f_mdis=1;
            m_PlaySFX(98,1.0f,0.5f,0.0f);
        }
        if(f_Set[5]>0 && f_Set[5]<4 && bb_.bb__HasMusic==1){
            m_SetSize(1.5f,-3717.0f);
            m_SetCol(180.0f,255.0f,255.0f,1.0f);
            m_DrawImg(97,(float)(f_x+20),(float)f_y,(float)(f_Set[5]+7));
        }
        m_SetCol(255.0f,255.0f,255.0f,0.75f);
        m_SetSize(1.0f,-3717.0f);
        m_SetCol(255.0f,200.0f,100.0f,1.0f);
        m_SetSize(1.5f,-3717.0f);
        // Rows shown equal the space between mid-screen and 90 units above the bottom, divided by
        // the scaled line height, clamped to 1-10. Example: a 480-high screen with line height 10
        // at size 1.5 gives (480-90-240)/15 = 10 rows.
        f_g=(f_GameType-1)*10;
        f_t=(int)((float)(f_imgd[(f_J_Font*3)+1])*f_J_Scale_Y);
        f_s=(int)(bb_.bb__jscrh-90.0f-bb_.bb__jscrh/2.0f);
        f_l=f_s/f_t;
        if(f_l<1){
            f_l=1;
        }
        if(f_l>10){
            f_l=10;
        }
        String t_ftxto="Top "+String.valueOf(f_l);
        if(f_l==1){
            t_ftxto="Highscore";
        }
        f_m=0;
        do{
            // Each score is right-aligned to 11 characters on its own line.
            t_ftxto=t_ftxto+"\\n"+m_rstr(f_High[f_g+f_m],11," ");
            f_m=f_m+1;
        }while(!(f_m>f_l-1));
        if(f_CreditsOn==0 && f_BadgesOn==0){
            m_Text(20.0f+(bb_.bb__jscrw-f_BarWide-(float)(f_MenuIn*4)),60.0f,t_ftxto,0.0f,0.0f);
        }
        m_SetCol(200.0f,255.0f,100.0f,1.0f);
        m_SetSize(1.5f,-3717.0f);
        // Adding 30 moves to the same group's recent-score list.
        f_g+=30;
        t_ftxto="Last "+String.valueOf(f_l);
        if(f_l==1){
            t_ftxto="Last";
        }
        f_m=0;
        do{
            t_ftxto=t_ftxto+"\\n"+m_rstr(f_High[f_g+f_m],11," ");
            f_m=f_m+1;
        }while(!(f_m>f_l-1));
        if(f_CreditsOn==0 && f_BadgesOn==0){
            m_Text(20.0f+(bb_.bb__jscrw-f_BarWide-(float)(f_MenuIn*4)),20.0f+bb_.bb__jscrh/2.0f,t_ftxto,0.0f,0.0f);
        }
        if(f_Orientation==1){
            m_ResetDraw();
            m_SetSize(1.5f,-3717.0f);
            m_Alpha(1.0f);
            // The play button is tinted for the first 400 ms of every second, which makes it
            // blink.
            if(bb_app.bb_app_Millisecs()%1000<400){
                m_SetCol(180.0f,255.0f,180.0f,-3717.0f);
            }
            // Starting sets both debounce flags so the same press or key does not act again in the
            // game's first ticks; mode 11 runs m_LoadGame on the next update.
            if(m_Button(95,bb_.bb__jscrw*0.7f,bb_.bb__jscrh*0.3f+(float)(f_MenuIn*12),1)!=0 && f_mdis==0 && f_CreditsOn==0 && f_BadgesOn==0){
                f_GameMode=11;
                f_mdis=1;
                f_kdis=1;
                f_GameType=2;
                f_MusicPlayer.m_JM_Stop(1);
            }
            if(f_GameType==2){
                m_Alpha(0.75f);
                m_DrawImg(95,bb_.bb__jscrw*0.4f,bb_.bb__jscrh*0.7f-(float)(f_MenuIn*12),15.0f);
            }
            m_ResetDraw();
        }
        // Portrait layout repeats the landscape block except for where the overlay frame 15 is
        // drawn.
        if(f_Orientation==0){
            m_ResetDraw();
            m_SetSize(1.5f,-3717.0f);
            m_Alpha(1.0f);
            if(bb_app.bb_app_Millisecs()%1000<400){
                m_SetCol(180.0f,255.0f,180.0f,-3717.0f);
            }
            if(m_Button(95,bb_.bb__jscrw*0.7f,bb_.bb__jscrh*0.3f+(float)(f_MenuIn*12),1)!=0 && f_mdis==0 && f_CreditsOn==0 && f_BadgesOn==0){
                f_GameMode=11;
                f_mdis=1;
                f_kdis=1;
                f_GameType=2;
                f_MusicPlayer.m_JM_Stop(1);
            }
            if(f_GameType==2){
                m_Alpha(0.75f);
                m_DrawImg(95,bb_.bb__jscrw*0.3f,bb_.bb__jscrh*0.65f-(float)(f_MenuIn*12),15.0f);
            }
            m_ResetDraw();
        }
        // f_GameType is set back to 2 every tick, and every assignment in this class uses 2, so
        // only score group 1 is shown or updated.
        f_GameType=2;
        m_ResetDraw();
        m_SetSize(0.5f,-3717.0f);
        // The logo, at half size near the bottom-right, opens the credits box.
        if(m_Button(93,(float)(bb_.bb__jscrw-70),(float)(bb_.bb__jscrh-40)-(float)(f_MenuIn*4),0)!=0 && f_mdis==0 && f_CreditsOn==0 && f_BadgesOn==0){
            f_mdis=1;
            m_PlaySFX(99,1.0f,1.0f,0.0f);
            f_CreditsOn=1;
        }
        return 0;
    }
    public int m_GC_PostScore(int t_fn,int t_fs){
        return 0;
    }
    public int m_GC_Badges(){
        return 0;
    }
    /**
     * Runs once when a game ends. It restarts the menu tune, inserts f_Score into the group's top
     * ten before the first entry it beats, pushes it onto the front of the recent list (dropping
     * the oldest), and saves. Example: 50, 40, 30 with score 45 becomes 50, 45, 40, 30, losing the
     * tenth entry; a score equal to an entry goes below it.
     */
    public int m_LoadMenu(){
        f_MusicPlayer.m_JM_StartTune("Sheep Goes Left/Tune_18",m_Rand(1.0f,3.717165E07f),80);
        f_g=(f_GameType-1)*10;
        f_u=-1;
        f_n=0;
        do{
            if(f_Score>f_High[f_g+f_n] && f_u==-1){
                f_u=f_n;
            }
            f_n=f_n+1;
        }while(!(f_n>9));
        if(f_u>-1){
            f_n=9;
            // Shifts ranks u to 8 down one place, from the bottom up, so no entry is overwritten
            // before it is copied.
            while(f_n>=f_u+1){
                f_High[f_g+f_n]=f_High[f_g+(f_n-1)];
                f_n=f_n-1;
            }
            f_High[f_g+f_u]=f_Score;
        }
        m_GC_PostScore(f_GameType,f_High[f_g]);
        m_GC_Badges();
        f_g+=30;
        f_n=9;
        do{
            f_High[f_g+f_n]=f_High[f_g+(f_n-1)];
            f_n=f_n-1;
        }while(!(f_n<1));
        f_High[f_g]=f_Score;
        m_Save();
        return 0;
    }
    /**
     * Queues an ellipse record, using the same layout and limit as m_Rect.
     */
    public int m_Oval(float t_fx,float t_fy,float t_fw,float t_fh){
        if(f_sprtup<37485){
            f_sprt[f_sprtup]=-3716.0f;
            f_sprt[f_sprtup+1]=t_fx;
            f_sprt[f_sprtup+2]=t_fy;
            f_sprt[f_sprtup+6]=0.0f;
            f_sprt[f_sprtup+4]=t_fw;
            f_sprt[f_sprtup+5]=t_fh;
            f_sprt[f_sprtup+3]=f_J_Rot;
            f_sprt[f_sprtup+7]=f_J_A;
            f_sprt[f_sprtup+10]=f_J_R;
            f_sprt[f_sprtup+11]=f_J_G;
            f_sprt[f_sprtup+12]=f_J_B;
            f_sprtup+=15;
        }
        return 0;
    }
    /**
     * Draws a loading or start screen over a fresh draw list: a yellow disc, an orange band and
     * the logo. With 1 it adds two rings of 11 dots on a circle a quarter of the shorter side
     * across, turning 16 degrees per call and fading from alpha 0 to 1. With 0 it shows "Click to
     * Start", and a mouse hit in the middle half switches to the menu, reloads assets and sets 60
     * updates per second.
     */
    public int m_WaitStart(int t_fn){
        m_CLS2D(40.0f,40.0f,80.0f,1.0f);
        f_u=(int)bb_.bb__jscrw;
        if(bb_.bb__jscrh<bb_.bb__jscrw){
            f_u=(int)bb_.bb__jscrh;
        }
        f_wr+=16;
        if(t_fn==1){
            f_n=0;
            do{
                m_SetCol(250.0f,250.0f,250.0f,(float)f_n/10.0f);
                m_Oval(bb_.bb__jscrw*0.5f+(float)Math.sin((f_wr+180+f_n*16)* bb_std_lang.D2R)*(float)f_u*0.25f,bb_.bb__jscrh*0.5f-(float)Math.cos((f_wr+180+f_n*16)* bb_std_lang.D2R)*(float)f_u*0.25f,8.0f,8.0f);
                f_n=f_n+1;
            }while(!(f_n>10));
        }
        m_SetCol(255.0f,255.0f,0.0f,0.8f);
        m_Oval(bb_.bb__jscrw*0.5f,bb_.bb__jscrh*0.5f,(float)f_u*0.3f,(float)f_u*0.3f);
        m_SetCol(250.0f,160.0f,60.0f,0.7f);
        m_Rect(0.0f,bb_.bb__jscrh*0.4f,bb_.bb__jscrw,bb_.bb__jscrh*0.2f);
        m_ResetDraw();
        m_DrawImg(93,bb_.bb__jscrw*0.5f,bb_.bb__jscrh*0.48f,0.0f);
        if(t_fn==1){
            f_n=0;
            do{
                m_SetCol(50.0f,50.0f,50.0f,(float)f_n/10.0f);
                m_Oval(bb_.bb__jscrw*0.5f+(float)Math.sin((f_wr+f_n*16)* bb_std_lang.D2R)*(float)f_u*0.25f,bb_.bb__jscrh*0.5f-(float)Math.cos((f_wr+f_n*16)* bb_std_lang.D2R)*(float)f_u*0.25f,8.0f,8.0f);
                f_n=f_n+1;
            }while(!(f_n>10));
        }
        if(t_fn==0){
            m_SetSize(1.0f,-3717.0f);
            m_SetCol(0.0f,0.0f,0.0f,0.2f);
            m_Oval(bb_.bb__jscrw*0.5f,bb_.bb__jscrh*0.7f,136.0f,24.0f);
            m_Oval(bb_.bb__jscrw*0.5f,bb_.bb__jscrh*0.7f,132.0f,20.0f);
            m_Oval(bb_.bb__jscrw*0.5f,bb_.bb__jscrh*0.7f,128.0f,16.0f);
            m_SetSize(2.0f,-3717.0f);
            m_SetCol(255.0f,255.0f,255.0f,1.0f);
            m_Text(bb_.bb__jscrw*0.5f,bb_.bb__jscrh*0.7f," Click to Start",1.0f,0.8f);
        }
        if(t_fn==0 && f_mdAll2>0 && (float)f_mx>bb_.bb__jscrw*0.25f && (float)f_my>bb_.bb__jscrh*0.25f && (float)f_mx<bb_.bb__jscrw*0.75f && (float)f_my<bb_.bb__jscrh*0.75f){
            f_mdis=1;
            f_GameMode=1;
            m_Reload();
            bb_app.bb_app_SetUpdateRate(60);
        }
        return 0;
    }
    /**
     * Takes the highest-numbered free slot among 141-200 and launches a shot from the player
     * moving left at 8-16 units per tick, with random spin and colour channels in steps of 50.
     * Does nothing when all 60 slots are busy.
     */
    public int m_ShootPlane(){
        int t_ff=-1;
        int t_fn=141;
        do{
            if(f_Fire[t_fn*10]==0.0f){
                t_ff=t_fn*10;
            }
            t_fn=t_fn+1;
        }while(!(t_fn>200));
        if(t_ff>-1){
            f_Fire[t_ff]=1.0f;
            f_Fire[t_ff+1]=f_px;
            f_Fire[t_ff+2]=f_py;
            f_Fire[t_ff+3]=0.0f-bb_random.bb_random_Rnd2(4.0f,8.0f)*2.0f;
            f_Fire[t_ff+4]=0.0f;
            f_Fire[t_ff+5]=(float)m_Rand(0.0f,360.0f);
            f_Fire[t_ff+6]=(float)m_Rand(-8.0f,8.0f);
            f_Fire[t_ff+7]=(float)(m_Rand(0.0f,2.0f)*50);
            f_Fire[t_ff+8]=(float)(m_Rand(3.0f,5.0f)*50);
            f_Fire[t_ff+9]=(float)(m_Rand(4.0f,5.0f)*50);
        }
        return 0;
    }
    /**
     * Launches t_fa shots, each in the highest free slot among 0-140, from (198, jscrh/2-52). They
     * move right at 4-8 units per tick with vertical drift of up to 3 either way; a shot that
     * finds no free slot is skipped.
     */
    public int m_ShootDragon(int t_fa){
        int t_fm=1;
        while(t_fm<=t_fa){
            int t_ff=-1;
            int t_fn=0;
            do{
                if(f_Fire[t_fn*10]==0.0f){
                    t_ff=t_fn*10;
                }
                t_fn=t_fn+1;
            }while(!(t_fn>140));
            if(t_ff>-1){
                f_Fire[t_ff]=1.0f;
                f_Fire[t_ff+1]=198.0f;
                f_Fire[t_ff+2]=bb_.bb__jscrh*0.5f-52.0f;
                f_Fire[t_ff+3]=bb_random.bb_random_Rnd2(4.0f,8.0f);
                f_Fire[t_ff+4]=bb_random.bb_random_Rnd2(-3.0f,3.0f);
                f_Fire[t_ff+5]=(float)m_Rand(0.0f,360.0f);
                f_Fire[t_ff+6]=(float)m_Rand(-8.0f,8.0f);
                f_Fire[t_ff+7]=(float)(m_Rand(4.0f,5.0f)*50);
                f_Fire[t_ff+8]=(float)(m_Rand(3.0f,5.0f)*50);
                f_Fire[t_ff+9]=(float)(m_Rand(0.0f,2.0f)*50);
            }
            t_fm=t_fm+1;
        }
        return 0;
    }
    /**
     * Per-tick play logic: eases the player toward its target and fires while the pointer is held.
     * It queues the player, triggers the left sprite's volleys and level-ups, animates the death
     * fall and explosion, and shows the opening hint and the eased score.
     */
    public int m_Game(){
        m_ResetDraw();
        // Moves 1/8 of the remaining gap per tick and snaps once within 1 unit, so the approach
        // finishes instead of shrinking forever.
        f_px-=(f_px-f_pxa)/8.0f;
        if(bb_math.bb_math_Abs2(f_px-f_pxa)<1.0f){
            f_px=f_pxa;
        }
        f_py-=(f_py-f_pya)/8.0f;
        if(bb_math.bb_math_Abs2(f_py-f_pya)<1.0f){
            f_py=f_pya;
        }
        if(f_FireTick>0){
            f_FireTick-=1;
        }
        // Held fire slows down: after a release, shots come on ticks 1, 2, 4, 7 and 11 of the next
        // hold, each gap one tick longer than the last.
        if(f_mdAll>0 && f_mdis==0 && f_Dead==0 && f_Paused==0){
            if(f_FireTick<1){
                m_ShootPlane();
                f_FireTick=f_FireTick2;
                f_FireTick2+=1;
                m_PlaySFX(2,bb_random.bb_random_Rnd2(0.7f,1.3f),0.5f,0.0f);
            }
            // The player can only be steered onto the right half; a pointer on the left half
            // changes only the height.
            if((float)f_mx>bb_.bb__jscrw*0.5f){
                f_pxa=(float)f_mx;
            }
            f_pya=(float)f_my;
        }
        if(f_mdAll<1){
            f_FireTick2=1;
        }
        // Frame uAm/6 cycles 0-3, one step every 6 ticks.
        m_DrawImg(1,f_px,f_py,(float)(f_uAm/6));
        // f_j is 2 while f_iAm is 12-23, and iAm%8 is 0 within that only at 16. The sprite
        // therefore fires once per 48-tick cycle after the hint has run 170 ticks. Each volley has
        // f_Level shots, and every 9 volleys the level rises, up to 8.
        if(f_j==2 && f_iAm%8==0 && f_Tutor>170 && f_Paused==0 && f_EndofGame==0){
            m_ShootDragon(f_Level);
            m_PlaySFX(m_Rand(4.0f,5.0f),bb_random.bb_random_Rnd2(0.8f,1.2f),1.0f,0.0f);
            if(f_Paused==0){
                f_LevelStep+=1;
                if(f_LevelStep>8){
                    f_Level+=1;
                    f_LevelStep=0;
                }
                if(f_Level>8){
                    f_Level=8;
                }
            }
        }
        // When dead, the target drops 32 and drifts 8 left each tick until clamped at 128 below
        // mid-screen, then drifts 48 left. Once that target passes x=-32 the game ends, and the
        // crash sound plays only on the first such tick.
        if(f_Dead>0){
            f_pya=f_py+32.0f;
            f_pxa=f_px-8.0f;
            if(f_pya>bb_.bb__jscrh*0.5f+128.0f){
                f_pya=bb_.bb__jscrh*0.5f+128.0f;
                f_pxa=f_px-48.0f;
                if(f_pxa<-32.0f){
                    if(f_EndofGame==0){
                        m_PlaySFX(6,1.0f,1.0f,0.0f);
                    }
                    f_EndofGame=1;
                }
            }
            f_n=1;
            do{
                m_SetCol((float)(m_Rand(3.0f,5.0f)*50),(float)(m_Rand(2.0f,4.0f)*50),(float)(m_Rand(0.0f,2.0f)*50),bb_random.bb_random_Rnd2(0.8f,1.0f));
                m_Rect(f_px+(float)(m_Rand(-24.0f,16.0f)),f_py+(float)(m_Rand(-24.0f,16.0f)),(float)(m_Rand(8.0f,16.0f)),(float)(m_Rand(8.0f,16.0f)));
                f_n=f_n+1;
            }while(!(f_n>6));
        }
        m_ResetDraw();
        // The hint runs 180 ticks. It slides in from 464 units right of its spot at 16 per tick
        // and is in place by tick 30, then from tick 141 slides right at 8 per tick while fading
        // out over 40 ticks.
        if(f_Tutor<180){
            f_Tutor+=1;
            m_ResetDraw();
            f_x=(f_Tutor-30)*16;
            if(f_x>0){
                f_x=0;
            }
            f_x=-f_x;
            m_SetSize(2.0f,-3717.0f);
            if(f_Tutor>140){
                f_x=(f_Tutor-140)*8;
                m_Alpha((float)(40-(f_Tutor-140))/40.0f);
            }
            m_Text((float)(f_x+200),bb_.bb__jscrh*0.5f-96.0f," <--Shoot his Eye!",0.0f,1.2f);
        }
        // Integer division makes the step 0 once the gap is under 6, so the snap is what finishes
        // the count. From 0 toward 120 the display shows 20, 36, 50, and so on.
        f_ShowScore-=(f_ShowScore-f_Score)/6;
        if(bb_math.bb_math_Abs(f_ShowScore-f_Score)<6){
            f_ShowScore=f_Score;
        }
        m_SetCol(100.0f,255.0f,100.0f,0.8f);
        m_SetSize(2.0f,-3717.0f);
        m_Text(bb_.bb__jscrw/2.0f,32.0f,m_rstr(f_ShowScore,8,"0"),1.0f,1.0f);
        return 0;
    }
    /**
     * Draws and runs the pause panel: darkens the screen in step with the panel's travel and
     * slides the panel. Touch offers resume (centre), quit (left) and sound (right); direction
     * keys move f_PausedMenu's selection, action confirms it, and back resumes. The selected icon
     * is drawn again larger and yellow.
     */
    public int m_PauseMenu(){
        m_ResetDraw();
        // Alpha is |PausedIn| / (0.8*jscrh), so it is 0.625 with the panel at mid-screen.
        m_SetCol(0.0f,0.0f,0.0f,(float)bb_math.bb_math_Abs(f_PausedIn)/(bb_.bb__jscrh*0.8f));
        m_Rect(0.0f,0.0f,bb_.bb__jscrw,bb_.bb__jscrh);
        // Slides 24 units per tick. Going out it stops once at -64 or below, and f_Paused clears
        // once the panel is below -32, which hides it.
        if(f_PausedMove==1 && (float)f_PausedIn<bb_.bb__jscrh/2.0f){
            f_PausedIn+=24;
        }
        if(f_PausedMove==-1 && f_PausedIn>-64){
            f_PausedIn-=24;
        }
        if(f_PausedMove==-1 && f_PausedIn<-32){
            f_Paused=0;
        }
        m_ResetDraw();
        if(f_Orientation==1){
            m_SetCol(255.0f,255.0f,10.0f,0.6f);
            m_Rect(bb_.bb__jscrw/2.0f-128.0f,(float)(f_PausedIn-64),256.0f,8.0f);
            m_SetCol(255.0f,150.0f,10.0f,0.7f);
            m_Rect(bb_.bb__jscrw/2.0f-140.0f,(float)(f_PausedIn-52),280.0f,104.0f);
            m_SetCol(10.0f,150.0f,255.0f,0.6f);
            m_Rect(bb_.bb__jscrw/2.0f-128.0f,(float)(f_PausedIn+56),256.0f,8.0f);
        }
        if(f_Orientation==0){
            m_SetCol(255.0f,255.0f,10.0f,0.6f);
            m_Rect(bb_.bb__jscrw/2.0f-96.0f,(float)(f_PausedIn-92),192.0f,8.0f);
            m_SetCol(255.0f,150.0f,10.0f,0.7f);
            m_Rect(bb_.bb__jscrw/2.0f-128.0f,(float)(f_PausedIn-80),256.0f,160.0f);
            m_SetCol(10.0f,150.0f,255.0f,0.6f);
            m_Rect(bb_.bb__jscrw/2.0f-96.0f,(float)(f_PausedIn+84),192.0f,8.0f);
        }
        m_SetSize(2.0f,-3717.0f);
        m_SetCol(50.0f,50.0f,250.0f,1.0f);
        // Resume leaves f_Paused at 1 and reverses the slide; the pause ends when the slide-out
        // finishes.
        if(m_Button(97,bb_.bb__jscrw/2.0f,(float)f_PausedIn,3)!=0 && f_mdis==0){
            f_Paused=1;
            f_PausedMove=-1;
            f_mdis=1;
            m_PlaySFX(98,1.0f,0.5f,0.0f);
        }
        if(f_PausedMenu==0){
            m_SetSize(2.5f,-3717.0f);
            m_SetCol(255.0f,255.0f,100.0f,1.0f);
            m_DrawImg(97,bb_.bb__jscrw/2.0f,(float)f_PausedIn,6.0f);
            if(m_PlayKey(10)!=0 && f_kdis==0){
                f_Paused=1;
                f_PausedMove=-1;
                f_kdis=1;
                m_PlaySFX(98,1.0f,0.5f,0.0f);
            }
            if((m_PlayKey(3)!=0 || m_PlayKey(0)!=0) && f_kdis==0){
                f_PausedMenu=-1;
                f_kdis=1;
                m_PlaySFX(98,0.8f,0.5f,0.0f);
            }
            if(m_PlayKey(5)!=0 && f_kdis==0){
                f_PausedMenu=1;
                f_kdis=1;
                m_PlaySFX(98,1.2f,0.5f,0.0f);
            }
        }
        m_SetSize(2.0f,-3717.0f);
        m_SetCol(255.0f,50.0f,50.0f,1.0f);
        f_x=(int)(bb_.bb__jscrw/2.0f-140.0f);
        f_y=f_PausedIn-64;
        if(f_Orientation==0){
            f_x=(int)(bb_.bb__jscrw/2.0f-96.0f);
            f_y=f_PausedIn-96;
        }
        // Quit ends the pause at once, parks the panel at -64 and sets f_EndofGame, which starts
        // the game-over sequence.
        if(m_Button(97,(float)f_x,(float)f_y,1)!=0 && f_mdis==0){
            f_Paused=0;
            f_PausedMove=-1;
            f_PausedIn=-64;
            f_EndofGame=1;
            f_mdis=1;
            m_PlaySFX(98,0.5f,0.5f,0.0f);
        }
        if(f_PausedMenu==-1){
            m_SetSize(2.5f,-3717.0f);
            m_SetCol(255.0f,255.0f,100.0f,1.0f);
            m_DrawImg(97,(float)f_x,(float)f_y,6.0f);
            if(m_PlayKey(10)!=0 && f_kdis==0){
                f_Paused=0;
                f_PausedMove=-1;
                f_PausedIn=-64;
                f_EndofGame=1;
                f_mdis=1;
                f_kdis=1;
                m_PlaySFX(98,0.5f,0.5f,0.0f);
            }
            if((m_PlayKey(5)!=0 || m_PlayKey(8)!=0) && f_kdis==0){
                f_PausedMenu=0;
                f_kdis=1;
                m_PlaySFX(98,0.8f,0.5f,0.0f);
            }
        }
        m_SetSize(2.0f,-3717.0f);
        m_SetCol(50.0f,250.0f,50.0f,1.0f);
        f_s=4;
        if(f_Set[5]==0){
            f_s=5;
        }
        f_x=(int)(bb_.bb__jscrw/2.0f+140.0f);
        f_y=f_PausedIn-64;
        if(f_Orientation==0){
            f_x=(int)(bb_.bb__jscrw/2.0f+96.0f);
            f_y=f_PausedIn-96;
        }
        if(m_Button(97,(float)f_x,(float)f_y,f_s)!=0 && f_mdis==0){
            if(bb_.bb__HasMusic==1){
                f_Set[5]=(f_Set[5]+1)%4;
            }
            if(bb_.bb__HasMusic==0){
                f_Set[5]=1-f_Set[5];
                if(f_Set[5]<0 || f_Set[5]>1){
                    f_Set[5]=0;
                }
            }
            f_mdis=1;
            m_PlaySFX(98,1.0f,0.5f,0.0f);
        }
        if(f_Set[5]>0 && f_Set[5]<4 && bb_.bb__HasMusic==1){
            m_SetSize(1.5f,-3717.0f);
            m_SetCol(180.0f,255.0f,255.0f,1.0f);
            m_DrawImg(97,(float)(f_x+20),(float)f_y,(float)(f_Set[5]+7));
        }
        if(f_PausedMenu==1){
            m_SetSize(2.5f,-3717.0f);
            m_SetCol(255.0f,255.0f,100.0f,1.0f);
            m_DrawImg(97,(float)f_x,(float)f_y,6.0f);
            if(m_PlayKey(10)!=0 && f_kdis==0){
                // The keyed sound change cycles through 4 modes with music and 2 without.
                f_Set[5]=(f_Set[5]+1)%(bb_.bb__HasMusic==1 ? 4 : 2);
                f_kdis=1;
                m_PlaySFX(98,1.0f,0.5f,0.0f);
            }
            if((m_PlayKey(3)!=0 || m_PlayKey(8)!=0) && f_kdis==0){
                f_PausedMenu=0;
                f_kdis=1;
                m_PlaySFX(98,0.8f,0.5f,0.0f);
            }
        }
        // Back resumes the same way the centre button does.
        if(m_PlayKey(99)!=0 && f_kdis==0){
            f_kdis=1;
            f_Paused=1;
            f_PausedMove=-1;
            m_PlaySFX(98,1.0f,0.5f,0.0f);
        }
        return 0;
    }
    /**
     * Pause entry during play: the back control or the button at (16,16) opens the panel with the
     * keyed selection on the centre item, and while paused it runs m_PauseMenu. It also holds
     * f_MenuIn at -32 so the menu slides in again after the game.
     */
    public int m_InGame(){
        m_ResetDraw();
        f_MenuIn=-32;
        if(m_PlayKey(99)!=0 && f_Paused==0 && f_kdis==0){
            f_kdis=1;
            f_Paused=1;
            f_PausedMove=1;
            f_PausedMenu=0;
            m_PlaySFX(98,1.0f,0.5f,0.0f);
        }
        if(m_Button(97,16.0f,16.0f,0)!=0 && f_mdis==0 && f_Paused==0){
            f_Paused=1;
            f_PausedMove=1;
            f_mdis=1;
            f_PausedMenu=0;
            m_PlaySFX(98,1.0f,0.5f,0.0f);
        }
        if(f_Paused==1){
            m_PauseMenu();
        }
        return 0;
    }
    /**
     * Resets score, ending, hint timer, firing and level state, and starts the game tune. It
     * places the player at (800,100) with a target of (500, jscrh/2-112) so it glides in, then
     * switches to mode 10.
     */
    public int m_LoadGame(){
        f_Score=0;
        f_EndofGame=0;
        f_Ending=0;
        f_GameMode=10;
        f_Tutor=0;
        f_MusicPlayer.m_JM_StartTune("Sheep Goes Left/Tune_17",m_Rand(1.0f,3.717165E07f),100);
        f_px=800.0f;
        f_py=100.0f;
        f_pxa=500.0f;
        f_pya=bb_.bb__jscrh*0.5f-112.0f;
        f_FireTick=0;
        f_FireTick2=0;
        f_Dead=0;
        f_Level=1;
        f_LevelStep=0;
        m_PlaySFX(3,1.0f,1.0f,0.0f);
        return 0;
    }
    /**
     * Returns the ordinal of the first rank whose stored score f_Score equals or beats, from
     * "1st!" to "10th", or an empty string when it beats none. The rank number stays in f_n (0 if
     * none), which m_GameOver reads. Overwrites f_n and f_m.
     */
    public String m_MyNth(){
        String t_fout="";
        f_n=0;
        f_m=0;
        do{
            if(f_Score>=f_High[((f_GameType-1)*10)+f_m] && f_n==0){
                f_n=f_m+1;
            }
            f_m=f_m+1;
        }while(!(f_m>9));
        if(f_n==1){
            t_fout="1st!";
        }else{
            if(f_n==2){
                t_fout="2nd";
            }else{
                if(f_n==3){
                    t_fout="3rd";
                }else{
                    if(f_n==4){
                        t_fout="4th";
                    }else{
                        if(f_n==5){
                            t_fout="5th";
                        }else{
                            if(f_n==6){
                                t_fout="6th";
                            }else{
                                if(f_n==7){
                                    t_fout="7th";
                                }else{
                                    if(f_n==8){
                                        t_fout="8th";
                                    }else{
                                        if(f_n==9){
                                            t_fout="9th";
                                        }else{
                                            if(f_n==10){
                                                t_fout="10th";
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return t_fout;
    }
    /**
     * Drives the end banner from f_Ending. During play it counts up each tick, and at 90 it
     * switches to mode 2, which records the score, and drops to 75. In the menu it counts down by
     * 2 to 0. The overlay alpha is Ending/40 capped at 0.7, and the text slides 12 units per tick
     * up to 45% of the screen height.
     */
    public int m_GameOver(){
        if(f_Ending>0){
            float t_floaty=(float)f_Ending/40.0f;
            if(t_floaty>0.7f){
                t_floaty=0.7f;
            }
            m_SetCol(0.0f,0.0f,0.0f,t_floaty);
            m_Rect(-1.0f,-1.0f,bb_.bb__jscrw+2.0f,bb_.bb__jscrh+2.0f);
            f_y=f_Ending*12;
            if((float)f_y>bb_.bb__jscrh*0.45f){
                f_y=(int)(bb_.bb__jscrh*0.45f);
            }
            m_ResetDraw();
            m_SetCol(255.0f,255.0f,0.0f,0.5f);
            m_Rect(-1.0f,bb_.bb__jscrh*0.45f-8.0f,(float)(f_y*2),16.0f);
            m_SetCol(255.0f,128.0f,0.0f,0.5f);
            m_Rect((float)(bb_.bb__jscrw-f_y*2),bb_.bb__jscrh*0.55f-8.0f,(float)(f_y*2+1),16.0f);
            m_ResetDraw();
            m_SetSize(4.0f,-3717.0f);
            m_SetCol(255.0f,180.0f,180.0f,1.0f);
            m_Text(0.35f*bb_.bb__jscrw,(float)f_y,"GAME",1.0f,1.0f);
            m_Text(0.65f*bb_.bb__jscrw,bb_.bb__jscrh-(float)f_y,"OVER",1.0f,1.0f);
            // Called for the rank it leaves in f_n; a rank of 1-10 shows the new-highscore notice.
            m_MyNth();
            if(f_n>0){
                m_SetSize(1.0f,-3717.0f);
                m_SetCol(0.0f,125.0f,255.0f,0.5f);
                m_Rect(bb_.bb__jscrw*0.35f,bb_.bb__jscrh-(float)f_y/1.5f-16.0f,bb_.bb__jscrw*0.3f,32.0f);
                m_SetSize(2.0f,-3717.0f);
                m_SetCol(100.0f,255.0f,100.0f,1.0f);
                m_Text(bb_.bb__jscrw*0.5f,bb_.bb__jscrh-(float)f_y/1.5f,"New Highscore\\n           "+m_MyNth(),0.5f,2.0f);
            }
        }
        if(f_GameMode==10){
            f_Ending+=1;
            if(f_Ending==90){
                f_GameMode=2;
                f_Ending=75;
                f_MusicPlayer.m_JM_Stop(1);
                if(bb_.bb__HasMusic==1){
                    f_MusicPlayer.m_JM_Stop(1);
                }
            }
        }
        // Falling from 75 by 2 per tick, the banner is gone 38 ticks into the menu.
        if(f_GameMode<10){
            f_Ending-=2;
            if(f_Ending<0){
                f_Ending=0;
            }
        }
        return 0;
    }
    /**
     * Draws a two-layer box over the middle 80% by 60% of the screen with six centred lines,
     * stepping y by 20 within a group and 40 between groups. A press that is not already consumed
     * closes it.
     */
    public int m_CreditBox(){
        m_ResetDraw();
        m_SetCol(255.0f,125.0f,0.0f,0.8f);
        m_Rect(bb_.bb__jscrw*0.1f,bb_.bb__jscrh*0.2f,bb_.bb__jscrw*0.8f,bb_.bb__jscrh*0.6f);
        m_SetCol(100.0f,0.0f,0.0f,0.8f);
        m_Rect(bb_.bb__jscrw*0.12f,bb_.bb__jscrh*0.22f,bb_.bb__jscrw*0.76f,bb_.bb__jscrh*0.56f);
        m_SetCol(255.0f,255.0f,255.0f,1.0f);
        f_y=0;
        m_SetSize(1.5f,-3717.0f);
        if(f_Orientation==0){
            m_SetSize(1.5f,-3717.0f);
        }
        m_Text(bb_.bb__jscrw*0.5f,f_y+bb_.bb__jscrh*0.24f,"A Game By",1.0f,0.0f);
        f_y+=20;
        m_Text(bb_.bb__jscrw*0.5f,f_y+bb_.bb__jscrh*0.24f,"Pat Example",1.0f,0.0f);
        f_y+=20;
        m_Text(bb_.bb__jscrw*0.5f,f_y+bb_.bb__jscrh*0.24f,"studio.example",1.0f,0.0f);
        f_y+=40;
        m_Text(bb_.bb__jscrw*0.5f,f_y+bb_.bb__jscrh*0.24f,"Created using",1.0f,0.0f);
        f_y+=20;
        m_Text(bb_.bb__jscrw*0.5f,f_y+bb_.bb__jscrh*0.24f,"Monkey",1.0f,0.0f);
        f_y+=20;
        m_Text(bb_.bb__jscrw*0.5f,f_y+bb_.bb__jscrh*0.24f,"MonkeyCoder.co.nz",1.0f,0.0f);
        f_y+=40;
        if(f_mdAll>0 && f_mdis==0){
            f_mdis=1;
            f_CreditsOn=0;
            m_PlaySFX(99,1.0f,1.0f,0.0f);
        }
        return 0;
    }
    /**
     * Maps a badge number to "name|detail"; only 0 is defined, and other numbers give an empty
     * string.
     */
    public String m_BadgeID(int t_fn){
        String t_fout="";
        if(t_fn==0){
            t_fout="Test Badge|This is a Test Badge which has no purpose.";
        }
        return t_fout;
    }
    /**
     * Part before the '|' in m_BadgeID's text.
     */
    public String m_BadgeName(int t_fn){
        return bb_std_lang.split(m_BadgeID(t_fn),"|")[0];
    }
    /**
     * Part after the '|' in m_BadgeID's text.
     */
    public String m_BadgeDetail(int t_fn){
        return bb_std_lang.split(m_BadgeID(t_fn),"|")[1];
    }
    /**
     * Draws a full-height panel with a scrolling list. Up and down move the target 16 per tick, a
     * drag to the right of the panel's left edge moves it 1.5 times the pointer's vertical
     * movement, and the target is capped at 0. The shown offset eases 1/6 of the way each tick and
     * snaps within 6. When f_q holds a badge number, its enlarged icon and detail text are drawn
     * over the list.
     */
    public int m_BadgesBox(){
        m_ResetDraw();
        m_SetCol(255.0f,125.0f,0.0f,0.8f);
        m_Rect(bb_.bb__jscrw*0.1f,-1.0f,bb_.bb__jscrw*0.8f,bb_.bb__jscrh+2.0f);
        m_SetCol(100.0f,0.0f,0.0f,0.8f);
        m_Rect(bb_.bb__jscrw*0.12f,-1.0f,bb_.bb__jscrw*0.76f,bb_.bb__jscrh+2.0f);
        m_SetCol(255.0f,255.0f,255.0f,1.0f);
        f_y=(int)f_BadgesScr;
        f_q=-1;
        int t_fs=m_PlayKey(0);
        if(t_fs!=0){
            f_BadgesAimScr-=16.0f;
        }
        t_fs=m_PlayKey(8);
        if(t_fs!=0){
            f_BadgesAimScr+=16.0f;
        }
        if(f_BadgesAimScr>0.0f){
            f_BadgesAimScr=0.0f;
        }
        if(f_md>0 && (float)f_mx>bb_.bb__jscrw*0.12f){
            f_d=f_mwy-f_my;
            // Dragging up 10 units gives f_d = 10 and lowers the target by 15.
            f_BadgesAimScr-=(float)(f_d)*1.5f;
        }
        f_BadgesScr-=(f_BadgesScr-f_BadgesAimScr)/6.0f;
        if(bb_math.bb_math_Abs2(f_BadgesScr-f_BadgesAimScr)<6.0f){
            f_BadgesScr=f_BadgesAimScr;
        }
        f_b=0;
        while(f_b<=-1){
            if(f_y>-72 && (float)f_y<bb_.bb__jscrh+72.0f){
                m_SetSize(2.0f,-3717.0f);
                m_Alpha(0.5f);
                if(f_Badge[f_b]){
                    m_Alpha(1.0f);
                }
                m_Text(0.18f*bb_.bb__jscrw,(float)(f_y+16),m_BadgeName(f_b),0.0f,0.0f);
                if(f_Badge[f_b]){
                    m_SetSize(1.0f,-3717.0f);
                    if(m_Button(80,bb_.bb__jscrw*0.8f,(float)(f_y+32),f_b)!=0){
                        f_q=f_b;
                    }
                }
            }
            f_y+=72;
            f_b=f_b+1;
        }
        if(f_q>-1){
            m_SetCol(0.0f,40.0f,80.0f,0.7f);
            m_Rect(-1.0f,bb_.bb__jscrh*0.5f-120.0f,bb_.bb__jscrw+2.0f,320.0f);
            m_SetCol(255.0f,255.0f,255.0f,1.0f);
            m_SetSize(3.0f,-3717.0f);
            m_DrawImg(80,bb_.bb__jscrw*0.5f,bb_.bb__jscrh*0.5f,(float)f_q);
            m_SetSize(1.5f,-3717.0f);
            m_Text(0.15f*bb_.bb__jscrw,120.0f+bb_.bb__jscrh*0.5f,m_BadgeDetail(f_q),0.0f,0.0f);
        }
        return 0;
    }
    /**
     * Activates all 100 blocks at once with random x from -100 to 700, using m_DoBG's shape and
     * colour rules, so the backdrop is full from the first frame instead of arriving from the
     * right.
     */
    public int m_ResetBG(){
        f_n=1;
        do{
            int t_ID=f_n*10;
            f_Building[t_ID]=1.0f;
            f_Building[t_ID+1]=m_Rand(-100.0f,700.0f);
            f_Building[t_ID+2]=m_Rand(6.0f,16.0f)*16;
            f_Building[t_ID+3]=m_Rand(2.0f,8.0f);
            f_Building[t_ID+4]=m_Rand(4.0f,8.0f)*16;
            f_Building[t_ID+7]=m_Rand(f_Building[t_ID+3]-2.0f,f_Building[t_ID+3]+4.0f)*10;
            f_Building[t_ID+8]=m_Rand(f_Building[t_ID+3]-2.0f,f_Building[t_ID+3]+4.0f)*10;
            f_Building[t_ID+9]=m_Rand(f_Building[t_ID+3]-2.0f,f_Building[t_ID+3]+4.0f)*10;
            f_n=f_n+1;
        }while(!(f_n>100));
        return 0;
    }
    /**
     * Same as m_LoadImg but with no tier suffix or scaling: the file is used as named, and f_imgd
     * holds the unscaled size.
     */
    public int m_LoadImgRaw(int t_fi,String t_file,int t_width,int t_height,int t_frames,int t_pt){
        t_file=t_file+".png";
        f_img[t_fi]=null;
        f_img[t_fi]=bb_graphics.bb_graphics_LoadImage2(t_file,t_width,t_height,t_frames,t_pt);
        f_imgd[t_fi*3]=t_width;
        f_imgd[(t_fi*3)+1]=t_height;
        f_imgd[(t_fi*3)+2]=t_frames;
        return 0;
    }
    /**
     * Loads sfx/NNN.wav with the number zero-padded to three digits: 7 gives sfx/007.wav and 95
     * gives sfx/095.wav, while 100 and up are used as written.
     */
    public int m_LoadSFX(int t_fs){
        if(t_fs<10){
            f_sfx[t_fs]=bb_audio.bb_audio_LoadSound("sfx/00"+String.valueOf(t_fs)+".wav");
        }
        if(t_fs>9 && t_fs<100){
            f_sfx[t_fs]=bb_audio.bb_audio_LoadSound("sfx/0"+String.valueOf(t_fs)+".wav");
        }
        if(t_fs>99){
            f_sfx[t_fs]=bb_audio.bb_audio_LoadSound("sfx/"+String.valueOf(t_fs)+".wav");
        }
        return 0;
    }
    /**
     * Loads one asset per tick for steps 1-21 (step 21 loads two sounds), recomputing the tier and
     * refilling the backdrop each time. Past step 21 it sets f_J_Loader to 0 and starts the menu
     * tune if in the menu. m_WaitStart then clears the draw list, so only the spinner shows while
     * loading.
     */
    public int m_Loader(){
        f_J_Retina=1;
        f_J_RetinaD=1.0f;
        if(bb_graphics.bb_graphics_DeviceWidth()>630 || bb_graphics.bb_graphics_DeviceHeight()>630){
            f_J_Retina=2;
            f_J_RetinaD=0.5f;
        }
        if(bb_graphics.bb_graphics_DeviceWidth()>1230 || bb_graphics.bb_graphics_DeviceHeight()>1230){
            f_J_Retina=4;
            f_J_RetinaD=0.25f;
        }
        m_ResetBG();
        if(f_J_Loader==1){
            m_LoadImg(97,"common/icons",32,32,16,1);
        }else{
            if(f_J_Loader==2){
                m_LoadImg(95,"common/Buttons",64,64,16,1);
            }else{
                if(f_J_Loader==3){
                    m_LoadImg(94,"common/dpad",32,32,16,1);
                }else{
                    if(f_J_Loader==4){
                        m_LoadImg(92,"common/icade",64,64,2,1);
                    }else{
                        if(f_J_Loader==5){
                            m_LoadImg(93,"common/AGAWLogo",256,256,1,1);
                        }else{
                            if(f_J_Loader==6){
                                m_LoadFont(90,"fonts/editundo",7,10);
                            }else{
                                if(f_J_Loader==7){
                                    m_LoadSFX(1);
                                }else{
                                    if(f_J_Loader==8){
                                        m_LoadSFX(95);
                                    }else{
                                        if(f_J_Loader==9){
                                            m_LoadSFX(98);
                                        }else{
                                            if(f_J_Loader==10){
                                                m_LoadSFX(99);
                                            }else{
                                                if(f_J_Loader==11){
                                                    m_LoadImg(99,"menu",256,256,4,1);
                                                }else{
                                                    if(f_J_Loader==12){
                                                        m_LoadImg(98,"logo",256,128,1,1);
                                                    }else{
                                                        if(f_J_Loader==13){
                                                            m_LoadImg(96,"parts",8,8,16,1);
                                                        }else{
                                                            if(f_J_Loader==14){
                                                                m_LoadImg(80,"BadgesA",64,64,64,1);
                                                            }else{
                                                                if(f_J_Loader==15){
                                                                    m_LoadImg(1,"gfx",64,64,16,1);
                                                                }else{
                                                                    if(f_J_Loader==16){
                                                                        m_LoadImg(2,"dragon",256,256,4,1);
                                                                    }else{
                                                                        if(f_J_Loader==17){
                                                                            m_LoadSFX(2);
                                                                        }else{
                                                                            if(f_J_Loader==18){
                                                                                m_LoadSFX(3);
                                                                            }else{
                                                                                if(f_J_Loader==19){
                                                                                    m_LoadSFX(4);
                                                                                }else{
                                                                                    if(f_J_Loader==20){
                                                                                        m_LoadSFX(5);
                                                                                    }else{
                                                                                        if(f_J_Loader==21){
                                                                                            m_LoadSFX(6);
                                                                                            m_LoadSFX(7);
                                                                                        }else{
                                                                                            // Past the last step loading ends, and the counter
                                                                                            // stays 0 because the increment below runs only for
                                                                                            // positive values.
                                                                                            f_J_Loader=0;
                                                                                            if(f_GameMode==1){
                                                                                                f_MusicPlayer.m_JM_StartTune("Sheep Goes Left/Tune_18",m_Rand(1.0f,3.717165E07f),80);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        if(f_J_Loader>0){
            f_J_Loader+=1;
        }
        m_WaitStart(1);
        return 0;
    }
    /**
     * Same hit test as m_Button but for touch 0 only; m_OnUpdate uses it to grab the on-screen pad
     * with the first finger.
     */
    public int m_Button0(int t_fi,float t_fx,float t_fy,int t_ff){
        m_DrawImg(t_fi,t_fx,t_fy,(float)t_ff);
        f_n=0;
        boolean t_tf=false;
        if(f_tx[f_n]>t_fx-(float)(f_imgd[t_fi*3])*f_J_RetinaD*f_J_Scale_X*0.5f && f_tx[f_n]<(float)(f_imgd[t_fi*3])*f_J_RetinaD*f_J_Scale_X*0.5f+t_fx && f_ty[f_n]>t_fy-(float)(f_imgd[(t_fi*3)+1])*f_J_RetinaD*f_J_Scale_Y*0.5f && f_ty[f_n]<(float)(f_imgd[(t_fi*3)+1])*f_J_RetinaD*f_J_Scale_Y*0.5f+t_fy && f_mdAll>0){
            t_tf=true;
        }
        return t_tf?1:0;
    }
    /**
     * Animates popups for slots 0-12, each a 160-wide bar stacked up from the bottom 34 units
     * apart, with the badge name and, for badges below 64, a half-size icon. An active slot counts
     * to 240: it slides in 16 units per tick, holds at x=0, slides out from tick 231, and then
     * frees. Ticks 5 and 235 both give x=-80.
     */
    public int m_ShowBadges(){
        m_ResetDraw();
        f_w=160;
        f_b=0;
        do{
            if(f_BadgeTick[f_b]>0){
                f_BadgeTick[f_b]=f_BadgeTick[f_b]+1;
                f_x=-f_w+f_BadgeTick[f_b]*16;
                if(f_BadgeTick[f_b]>240-f_w/16){
                    f_x=-f_w+(240-f_BadgeTick[f_b])*16;
                }
                if(f_x>0){
                    f_x=0;
                }
                if(f_BadgeTick[f_b]>240){
                    f_BadgeTick[f_b]=0;
                }
                m_SetCol(0.0f,0.0f,80.0f,0.8f);
                m_Rect((float)f_x,(float)(bb_.bb__jscrh-(f_b+1)*34),160.0f,32.0f);
                m_SetCol(255.0f,255.0f,255.0f,1.0f);
                m_Text((float)(f_x+16),4.0f+(float)(bb_.bb__jscrh-(f_b+1)*34),m_BadgeName(f_BadgeGet[f_b]),0.0f,0.0f);
                if(f_BadgeGet[f_b]<64){
                    m_SetSize(0.5f,-3717.0f);
                    m_DrawImg(80,(float)(f_x+(f_w-16)),(float)(bb_.bb__jscrh-(f_b+1)*34)+16.0f,(float)f_BadgeGet[f_b]);
                    m_SetSize(1.0f,-3717.0f);
                }
            }
            f_b=f_b+1;
        }while(!(f_b>12));
        return 0;
    }
    /**
     * Runs each tick in this order: timing and counters, music, pointer and touch input in logical
     * units, release-based clearing of debounce flags, and back-key closing of overlays. After
     * loading it builds a fresh draw list with backdrop and left sprite plus the current mode's
     * logic; then come a loader step, iCade letters, expiry of one-tick buttons, pad, tilt, debug
     * text and badge popups, queued last so they draw on top.
     */
    public int m_OnUpdate(){
        if(bb_app.bb_app_Millisecs()-f_lmsu>0){
            f_fpsu=1000/(bb_app.bb_app_Millisecs()-f_lmsu);
        }
        f_fpsua=(f_fpsua*9+f_fpsu)/10;
        f_lmsu=bb_app.bb_app_Millisecs();
        f_iAm=(f_iAm+1)%48;
        f_uAm=(f_uAm+1)%24;
        if(bb_.bb__HasMusic==1){
            f_MusicPlayer.m_JM_Alive_U(f_Paused,(f_Set[5]==1 || f_Set[5]==3 ?1 : 0));
        }
        f_mwx=f_mx;
        f_mwy=f_my;
        // Divides by the scale from the latest render, converting device pixels to logical units.
        f_mx=(int)(bb_input.bb_input_MouseX()/f_scaleX);
        f_my=(int)(bb_input.bb_input_MouseY()/f_scaleY);
        // On a new press the previous position is set to the current one, so the first tick of a
        // drag has no movement.
        if(f_md==0 && bb_input.bb_input_MouseDown(0)!=0){
            f_mwx=f_mx;
            f_mwy=f_my;
        }
        f_mdAll=bb_input.bb_input_MouseDown(0);
        f_mdAll2=bb_input.bb_input_MouseHit(0);
        // Untouched slots get -3717 so they fall outside every button box; any touch also counts
        // as pointer down.
        f_n=0;
        do{
            f_td[f_n]=0;
            f_tx[f_n]=-3717;
            f_ty[f_n]=-3717;
            if(bb_input.bb_input_TouchDown(f_n)!=0){
                f_td[f_n]=1;
                f_tx[f_n]=(int)(bb_input.bb_input_TouchX(f_n)/f_scaleX);
                f_ty[f_n]=(int)(bb_input.bb_input_TouchY(f_n)/f_scaleY);
                f_mdAll=1;
            }
            f_n=f_n+1;
        }while(!(f_n>9));
        f_md=bb_input.bb_input_MouseDown(0);
        // f_mdis stays set while any pointer is down and clears only after a full release, so one
        // press fires one action.
        if(f_mdAll==0){
            f_mdis=0;
        }
        if(f_mdel>0){
            f_mdel-=1;
        }
        // f_kdis clears only when every polled control code reads up.
        if(m_PlayKey(0)==0 && (m_PlayKey(3)==0 && (m_PlayKey(5)==0 && (m_PlayKey(8)==0 && (m_PlayKey(10)==0 && (m_PlayKey(11)==0 && (m_PlayKey(12)==0 && (m_PlayKey(13)==0 && (m_PlayKey(14)==0 && (m_PlayKey(15)==0 && (m_PlayKey(16)==0 && (m_PlayKey(17)==0 &&  m_PlayKey(99)==0)))))))))))){
            f_kdis=0;
        }
        if(f_kdis==0 && f_mdis==0 &&  m_PlayKey(99)!=0 && f_GameMode==1 && (f_CreditsOn==1 || f_BadgesOn==1)){
            f_CreditsOn=0;
            f_BadgesOn=0;
            f_kdis=1;
            f_mdis=1;
        }
        if(f_J_Loader==0){
            // Mode 5 draws its own screen through m_WaitStart, which clears the list, so the
            // backdrop and left sprite are skipped.
            if(f_GameMode!=5){
                m_CLS2D(0.0f,0.0f,80.0f,1.0f);
                m_DoBG();
                m_SetSize(1.0f,-3717.0f);
                // f_j = 3 - iAm/12 steps through 3, 2, 1, 0, holding each for 12 ticks; m_Game
                // reads it to time volleys.
                f_j=3-f_iAm/12;
                m_DrawImg(2,150.0f,bb_.bb__jscrh*0.5f,(float)f_j);
            }
            if(f_GameMode==1){
                m_Menu();
            }else{
                if(f_GameMode==2){
                    // Mode 2 lasts one tick: the score is recorded and saved, then the menu takes
                    // over.
                    m_LoadMenu();
                    f_GameMode=1;
                }else{
                    if(f_GameMode==5){
                        m_WaitStart(0);
                    }else{
                        if(f_GameMode==10){
                            m_Game();
                            m_InGame();
                        }else{
                            if(f_GameMode==11){
                                m_LoadGame();
                            }
                        }
                    }
                }
            }
            // The banner runs during play once the game has ended, and in the menu while it fades
            // out.
            if(f_GameMode==10 && f_EndofGame>0){
                m_GameOver();
            }
            if(f_GameMode==1 || f_GameMode==2){
                m_GameOver();
            }
            if(f_GameMode==1 && f_CreditsOn==1){
                m_CreditBox();
            }
            if(f_GameMode==1 && f_BadgesOn==1){
                m_BadgesBox();
            }
        }
        if(f_J_Loader>0){
            m_Loader();
        }
        if(bb_.bb__iCadeControls==1){
            // iCade sends one letter on press and another on release for each button
            do{
                f_a=bb_input.bb_input_GetChar();
                if(f_a>0){
                    String t_char=String.valueOf((char)(f_a));
                    if(t_char.compareTo("W")==0 || t_char.compareTo("w")==0){
                        // Press letters set 2 and release letters set 0, so the state persists
                        // across ticks and the one-tick expiry below leaves it alone.
                        f_but[0]=2;
                    }else{
                        if(t_char.compareTo("E")==0 || t_char.compareTo("e")==0){
                            f_but[0]=0;
                        }else{
                            if(t_char.compareTo("X")==0 || t_char.compareTo("x")==0){
                                f_but[8]=2;
                            }else{
                                if(t_char.compareTo("Z")==0 || t_char.compareTo("z")==0){
                                    f_but[8]=0;
                                }else{
                                    if(t_char.compareTo("A")==0 || t_char.compareTo("a")==0){
                                        f_but[3]=2;
                                    }else{
                                        if(t_char.compareTo("Q")==0 || t_char.compareTo("q")==0){
                                            f_but[3]=0;
                                        }else{
                                            if(t_char.compareTo("D")==0 || t_char.compareTo("d")==0){
                                                f_but[5]=2;
                                            }else{
                                                if(t_char.compareTo("C")==0 || t_char.compareTo("c")==0){
                                                    f_but[5]=0;
                                                }else{
                                                    if(t_char.compareTo("Y")==0 || t_char.compareTo("y")==0){
                                                        f_but[13]=2;
                                                    }else{
                                                        if(t_char.compareTo("T")==0 || t_char.compareTo("t")==0){
                                                            f_but[13]=0;
                                                        }else{
                                                            if(t_char.compareTo("U")==0 || t_char.compareTo("u")==0){
                                                                f_but[14]=2;
                                                            }else{
                                                                if(t_char.compareTo("F")==0 || t_char.compareTo("f")==0){
                                                                    f_but[14]=0;
                                                                }else{
                                                                    if(t_char.compareTo("I")==0 || t_char.compareTo("i")==0){
                                                                        f_but[15]=2;
                                                                    }else{
                                                                        if(t_char.compareTo("M")==0 || t_char.compareTo("m")==0){
                                                                            f_but[15]=0;
                                                                        }else{
                                                                            if(t_char.compareTo("O")==0 || t_char.compareTo("o")==0){
                                                                                f_but[16]=2;
                                                                            }else{
                                                                                if(t_char.compareTo("G")==0 || t_char.compareTo("g")==0){
                                                                                    f_but[16]=0;
                                                                                }else{
                                                                                    if(t_char.compareTo("H")==0 || t_char.compareTo("h")==0){
                                                                                        f_but[10]=2;
                                                                                    }else{
                                                                                        if(t_char.compareTo("R")==0 || t_char.compareTo("r")==0){
                                                                                            f_but[10]=0;
                                                                                        }else{
                                                                                            if(t_char.compareTo("J")==0 || t_char.compareTo("j")==0){
                                                                                                f_but[11]=2;
                                                                                            }else{
                                                                                                if(t_char.compareTo("N")==0 || t_char.compareTo("n")==0){
                                                                                                    f_but[11]=0;
                                                                                                }else{
                                                                                                    if(t_char.compareTo("K")==0 || t_char.compareTo("k")==0){
                                                                                                        f_but[12]=2;
                                                                                                    }else{
                                                                                                        if(t_char.compareTo("P")==0 || t_char.compareTo("p")==0){
                                                                                                            f_but[12]=0;
                                                                                                        }else{
                                                                                                            if(t_char.compareTo("L")==0 || t_char.compareTo("l")==0){
                                                                                                                f_but[17]=2;
                                                                                                            }else{
                                                                                                                if(t_char.compareTo("V")==0 || t_char.compareTo("v")==0){
                                                                                                                    f_but[17]=0;
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }while(!(f_a==0));
        }
        // Expires on-screen presses: the 1s written by the pad last tick are cleared here, after
        // this tick's modes have read them, and the pad below may set them again.
        f_n=0;
        do{
            if(f_but[f_n]==1){
                f_but[f_n]=0;
            }
            f_n=f_n+1;
        }while(!(f_n>19));
        // The pad shows only in modes above 5 without iCade. Position is kept 32 units inside the
        // screen and size to 8-25 tenths, a factor of 0.8 to 2.5.
        if(bb_.bb__OnScreenControls==1 && f_GameMode>5 && bb_.bb__iCadeControls==0){
            if(f_Set[10]<32){
                f_Set[10]=32;
            }
            if(f_Set[10]>bb_.bb__jscrw-32.0f){
                f_Set[10]=(int)(bb_.bb__jscrw-32.0f);
            }
            if(f_Set[11]<32){
                f_Set[11]=32;
            }
            if(f_Set[11]>bb_.bb__jscrh-32.0f){
                f_Set[11]=(int)(bb_.bb__jscrh-32.0f);
            }
            if(f_Set[12]<8){
                f_Set[12]=8;
            }
            if(f_Set[12]>25){
                f_Set[12]=25;
            }
            f_DPadX=f_Set[10];
            // f_Set[11] is a distance from the bottom, so the pad stays anchored to the bottom
            // edge when the height changes.
            f_DPadY=(int)(bb_.bb__jscrh-(float)(f_Set[11]));
            f_DPadZ=(float)(f_Set[12])/10.0f;
            m_ResetDraw();
            m_SetCol(255.0f,255.0f,255.0f,0.6f);
            m_SetSize(f_DPadZ,-3717.0f);
            // Direction arms sit 32*size units from the centre and are ignored while paused.
            if(m_Button(94,(float)f_DPadX-32.0f*f_DPadZ,(float)f_DPadY,4)!=0 && f_Paused==0){
                f_but[3]=1;
            }
            if(m_Button(94,(float)f_DPadX,(float)f_DPadY-32.0f*f_DPadZ,1)!=0 && f_Paused==0){
                f_but[0]=1;
            }
            if(m_Button(94,(float)f_DPadX,(float)f_DPadY+32.0f*f_DPadZ,9)!=0 && f_Paused==0){
                f_but[8]=1;
            }
            if(m_Button(94,(float)f_DPadX+32.0f*f_DPadZ,(float)f_DPadY,6)!=0 && f_Paused==0){
                f_but[5]=1;
            }
            m_DrawImg(94,(float)f_DPadX,(float)f_DPadY,5.0f);
            // While paused the pad can be edited. One finger inside a size-3 hit box moves its
            // centre to that finger; with two fingers the horizontal spread, in steps of 16 units,
            // changes the size. f_d is minus the spread over 16, so widening from 160 to 192 units
            // moves it from -10 to -12 and raises f_Set[12] by 2.
            if(f_Paused>0){
                m_SetSize(3.0f,-3717.0f);
                int t_onPad=m_Button0(94,(float)f_DPadX,(float)f_DPadY,0);
                if(t_onPad!=0 && f_td[1]==0){
                    f_Set[10]=f_tx[0];
                    f_Set[11]=(int)(bb_.bb__jscrh-(float)(f_ty[0]));
                }
                // f_e resets when the second finger lifts, so the next pinch starts from a fresh
                // reading instead of jumping.
                if(f_td[1]==0){
                    f_e=0;
                    f_f=0;
                }
                if(f_td[0]!=0 && f_td[1]!=0){
                    f_d=f_tx[0]-f_tx[1];
                    if(f_tx[1]<f_tx[0]){
                        f_d=f_tx[1]-f_tx[0];
                    }
                    f_d/=16;
                    if(f_e==1){
                        f_Set[12]=f_Set[12]-(f_d-f_f);
                    }
                    f_f=f_d;
                    f_e=1;
                }
            }
            // Two action buttons sit mirrored across the screen from the pad, offset 24*size
            // diagonally, and set f_but[10] and f_but[11].
            m_SetSize(1.5f*f_DPadZ,-3717.0f);
            if(m_Button(94,(float)(bb_.bb__jscrw-(f_DPadX-(24*f_DPadZ))),(float)f_DPadY-24.0f*f_DPadZ,0)!=0){
                f_but[10]=1;
            }
            if(m_Button(94,(float)(bb_.bb__jscrw-(f_DPadX+24.0f*f_DPadZ)),(float)f_DPadY+24.0f*f_DPadZ,0)!=0){
                f_but[11]=1;
            }
        }
        // Tilt is the reading minus the stored level; the smoothed value moves 1/4 of the gap per
        // tick and snaps within 0.005. The corner button stores the current reading as the new
        // level, and the dot shows the tilt at 20 units per unit of reading.
        if(bb_.bb__AccelerometerControls==1 && bb_.bb__iCadeControls==0){
            m_ResetDraw();
            m_SetSize(1.5f,-3717.0f);
            m_SetCol(255.0f,255.0f,255.0f,0.8f);
            f_J_AX= -(f_J_AX_Level-bb_input.bb_input_AccelX());
            f_J_AY= -(f_J_AY_Level-bb_input.bb_input_AccelY());
            f_J_AXU-=(f_J_AXU-f_J_AX)/4.0f;
            f_J_AYU-=(f_J_AYU-f_J_AY)/4.0f;
            if(bb_math.bb_math_Abs2(f_J_AXU-f_J_AX)<0.005f){
                f_J_AXU=f_J_AX;
            }
            if(bb_math.bb_math_Abs2(f_J_AYU-f_J_AY)<0.005f){
                f_J_AYU=f_J_AY;
            }
            if(m_Button(97,24.0f,bb_.bb__jscrh-24.0f,7)!=0){
                f_J_AX_Level=bb_input.bb_input_AccelX();
                f_J_AY_Level=bb_input.bb_input_AccelY();
            }
            m_SetCol(100.0f,255.0f,100.0f,0.6f);
            m_SetSize(1.0f,-3717.0f);
            m_Oval(24.0f+f_J_AXU*20.0f,(bb_.bb__jscrh-24.0f)+f_J_AYU*20.0f,4.0f,4.0f);
        }
        // In iCade mode the tilt values are held at 0.
        if(bb_.bb__iCadeControls==1){
            f_J_AX=0.0f;
            f_J_AXU=0.0f;
            f_J_AY=0.0f;
            f_J_AYU=0.0f;
        }
        // The debug line moves to mid-height when the tilt display occupies the bottom-left
        // corner.
        if(bb_.bb__DebugMode==1 && f_GameMode!=5){
            m_ResetDraw();
            if(bb_.bb__AccelerometerControls==1 && bb_.bb__iCadeControls==0){
                m_Text(16.0f,0.5f*bb_.bb__jscrh,String.valueOf(f_fpsra)+":"+String.valueOf(f_scaleX)+","+String.valueOf(f_scaleY),0.0f,0.0f);
            }
            if(bb_.bb__AccelerometerControls==0 || bb_.bb__iCadeControls==1){
                m_Text(16.0f,bb_.bb__jscrh-16.0f,String.valueOf(f_fpsra)+":"+String.valueOf(f_scaleX)+","+String.valueOf(f_scaleY),0.0f,0.0f);
            }
        }
        // Popups are queued last so they draw over everything else.
        m_ShowBadges();
        return 0;
    }
}
