/*
 * Drives the game from bbMain through GameHost.step, one update and one render per call, and
 * checks each feature against the fields of bb__MyApp and the static device state in bb_input,
 * bb_audio and bb_graphics. Input is set by writing those static fields, mostly through the base
 * class's press, tap and key, which hold a state for one update and let it go on the next. The
 * counts of updates used here (22 for the loader, 32 for the menu slide, 15 for the pause panel)
 * are the timings the game is held to, so a change in pacing breaks these tests first.
 */
package com.renverex.idigidragon_a;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import org.junit.jupiter.api.Test;

/** One test per feature of the game, driven through bbMain and the host's step as the window drives it. */
class GameTest extends GameTestBase{
    /**
     * tune() reports the path of the sound playing on the music channel, and the player loads
     * these names with ".wav" added, so both names end in ".wav".
     */
    static final String MENU_TUNE="Sheep Goes Left/Tune_18.wav";
    static final String ROUND_TUNE="Sheep Goes Left/Tune_17.wav";

    @Test
    void loaderReadsTheSaveThenBringsInOneAssetPerUpdateAndStartsTheMenuTune(){
        start();
        // A score written into the first top-ten entry before saving must come back after a fresh
        // start, which proves the loader reads the save before anything else.
        app.f_High[10]=42;
        app.m_Save();
        start();
        assertEquals(42,app.f_High[10]);
        assertEquals(1,app.f_J_Loader);
        // The first update brings in image 97 and not yet 95, so assets arrive one per update in a
        // fixed order and image 97 comes first.
        steps(1);
        assertNotNull(app.f_img[97]);
        assertNull(app.f_img[95]);
        int spinner=app.f_wr;
        steps(20);
        // Over 20 updates the spinner value grows by 320, so it turns 16 units per update.
        assertEquals(spinner+320,app.f_wr);
        assertNotNull(app.f_img[2]);
        assertNotNull(app.f_sfx[7]);
        steps(1);
        assertEquals(0,app.f_J_Loader);
        steps(1);
        assertEquals(MENU_TUNE,tune());
        // Loads a raw image and then reads the word list five times; each read advances f_wlbyte
        // by 2048, giving 10240.
        app.m_LoadImgRaw(85,"gfx",64,64,16,1);
        for(int i=0;i<5;i++){
            app.m_Loader_WordList();
        }
        assertEquals(5*2048,app.f_wlbyte);
    }

    @Test
    void menuSlidesInShowsTableOneAndPlayStartsARound(){
        toMenu();
        steps(1);
        // One update into the menu its slide-in offset is -31, and 31 more updates bring it to 0,
        // so it moves 1 unit per update.
        assertEquals(-31,app.f_MenuIn);
        app.f_High[10]=777;
        app.f_High[40]=555;
        steps(31);
        assertEquals(0,app.f_MenuIn);
        // drawnText leaves out spaces, so "Top10777" is the heading "Top 10" followed by the first
        // top-ten score of 777, and "Last10555" is the first last-ten score.
        assertTrue(drawnText().contains("Top10777"),drawnText());
        assertTrue(drawnText().contains("Last10555"),drawnText());
        // (448,144) is the Play button: holding it gives mode 11, and letting go starts the round
        // in mode 10.
        press(448,144);
        steps(1);
        assertEquals(11,app.f_GameMode);
        release();
        steps(1);
        assertEquals(10,app.f_GameMode);
    }

    @Test
    void soundButtonCyclesModesThatGateEffectsAndMusicAndTheModeIsSaved(){
        toMenu();
        steps(32);
        assertEquals(1,app.f_Set[5]);
        // (32,240) is the sound button. Mode 2 plays the click (effect 98) with no tune. Moving to
        // mode 3 brings the menu tune back and plays no effect, because the effect channel stays
        // the same.
        tap(32,240);
        assertEquals(2,app.f_Set[5]);
        assertTrue(playing(app.f_LChan,app.f_sfx[98]));
        assertEquals("",tune());
        int channel=app.f_LChan;
        tap(32,240);
        assertEquals(3,app.f_Set[5]);
        assertEquals(channel,app.f_LChan);
        assertEquals(MENU_TUNE,tune());
        // Suspending writes the save, and field 5 of the save holds f_Set[5].
        GameHost.suspend();
        assertEquals("3",saved()[5]);
    }

    @Test
    void logoOpensCreditsAndATapOrBackClosesThem(){
        toMenu();
        steps(32);
        // (570,440) is the logo. Any later tap, or the back key 27, closes the credits again.
        tap(570,440);
        assertEquals(1,app.f_CreditsOn);
        tap(100,100);
        assertEquals(0,app.f_CreditsOn);
        tap(570,440);
        assertEquals(1,app.f_CreditsOn);
        key(27);
        assertEquals(0,app.f_CreditsOn);
    }

    @Test
    void backOnTheMenuQuitsWithNoError(){
        // The back set: keys 27 and 8, key 46 (mojo's Delete), and joystick button 7, written as
        // 256+7. Each one makes the update throw a RuntimeException with an empty message, which
        // GameHost's loop treats as the game's own quit and answers with exit code 0.
        for(int code:new int[]{27,46,8,256+7}){
            toMenu();
            steps(1);
            if(code<256){
                bb_input.f_keyDown[code]=true;
            }else{
                bb_input.f_joyDown[code-256]=true;
            }
            RuntimeException quit=assertThrows(RuntimeException.class,GameHost::step);
            assertEquals("",quit.getMessage());
            // The held key or button would otherwise carry into the next start of the loop.
            resetDevices();
        }
    }

    @Test
    void aRoundEasesThePlaneInFiresWithAGrowingGapScoresOnTheEyeAndRaisesTheLevel(){
        toRound();
        assertEquals(0,app.f_Score);
        assertEquals(ROUND_TUNE,tune());
        // The plane starts a round at x 500.
        assertEquals(500.0f,app.f_px);
        press(560,134);
        steps(8);
        // Eight updates with the press held put four shots in flight, one every second update. A
        // press at (560,134) also sets the plane's x target to 560.
        assertEquals(4,shots());
        assertEquals(560.0f,app.f_pxa);
        press(200,100);
        steps(1);
        // A press at x 200 changes only the y target, to 100, and leaves the x target at 560.
        assertEquals(560.0f,app.f_pxa);
        assertEquals(100.0f,app.f_pya);
        press(560,134);
        steps(60);
        assertTrue(app.f_Score>0);
        release();
        int volleys=0;
        // The cap of 1000 updates stops the loop if the level never rises. A volley is counted
        // each time f_LevelStep changes.
        for(int i=0;i<1000 && app.f_Level==1;i++){
            int step=app.f_LevelStep;
            steps(1);
            // Dragon fire is taken away after each update so that the plane lives on.
            Arrays.fill(app.f_Fire,0,1410,0.0f);
            volleys+=app.f_LevelStep!=step ? 1 : 0;
        }
        // Nine volleys take the round from level 1 to level 2.
        assertEquals(9,volleys);
        assertEquals(2,app.f_Level);
        // Starting at level 8 with f_LevelStep 8, 48 updates bring the step back to 0 while the
        // level stays at 8, so the level does not rise past 8.
        app.f_Level=8;
        app.f_LevelStep=8;
        for(int i=0;i<48;i++){
            steps(1);
            Arrays.fill(app.f_Fire,0,1410,0.0f);
        }
        assertEquals(0,app.f_LevelStep);
        assertEquals(8,app.f_Level);
    }

    @Test
    void dragonFireKillsThePlaneAndGameOverRecordsAndSavesTheScore(){
        toRound();
        app.f_Score=5;
        app.f_High[10]=9;
        app.f_High[11]=5;
        app.f_High[12]=3;
        app.f_High[40]=7;
        // Puts one dragon shot straight onto the plane: slot 0 is made active (1.0) and placed 20
        // units right of the plane, with its last two fields set to zero.
        app.f_Fire[0]=1.0f;
        app.f_Fire[1]=app.f_px+20.0f;
        app.f_Fire[2]=app.f_py;
        app.f_Fire[3]=0.0f;
        app.f_Fire[4]=0.0f;
        steps(1);
        assertEquals(1,app.f_Dead);
        assertTrue(playing(app.f_LChan,app.f_sfx[7]));
        float y=app.f_py;
        int updates=0;
        // The loop is capped at 300 updates. The plane must fall (py grows) and leave the screen
        // to the left before f_EndofGame is set.
        while(app.f_EndofGame==0 && updates++<300){
            steps(1);
        }
        assertTrue(app.f_py>y);
        assertTrue(app.f_pxa<-32.0f);
        steps(2);
        assertTrue(drawnText().contains("GAMEOVER"),drawnText());
        // Score 5 against the top ten {9,5,3,0,...} is shown as second place on the game-over
        // screen.
        assertTrue(drawnText().contains("NewHighscore2nd"),drawnText());
        assertEquals(10,app.f_GameMode);
        // Game over stays in mode 10 for 2+87 updates, passes to mode 2, and reaches the menu,
        // mode 1, one update later.
        steps(87);
        assertEquals(2,app.f_GameMode);
        steps(1);
        assertEquals(1,app.f_GameMode);
        // The score enters the top ten after the 9 and shifts 3 down a place. In the last ten, the
        // new 5 goes to the front and the old 7 moves to the second entry.
        assertArrayEquals(new int[]{9,5,5,3,0},Arrays.copyOfRange(app.f_High,10,15));
        assertArrayEquals(new int[]{5,7,0},Arrays.copyOfRange(app.f_High,40,43));
        String[] saved=saved();
        // These fields lie in table 1 of the save, which starts at field 56. Field 59 can only be
        // the last-ten 7, which fits top-ten and last-ten entries alternating in that section.
        assertEquals("9",saved[56]);
        assertEquals("5",saved[57]);
        assertEquals("5",saved[60]);
        assertEquals("7",saved[59]);
    }

    @Test
    void pauseButtonOpensThePanelWhoseButtonsWorkByTouch(){
        toRound();
        // (16,16) is the pause button. After 15 updates the panel has slid to y 240 or below, and
        // its buttons are placed relative to f_PausedIn.
        tap(16,16);
        assertEquals(1,app.f_Paused);
        steps(15);
        assertTrue(app.f_PausedIn>=240);
        // 64 units above the panel's y, x 460 toggles sound from mode 1 to 2 and x 180 ends the
        // round. A tap at x 320 on the panel's y starts closing it, with f_PausedMove set to -1.
        tap(460,app.f_PausedIn-64);
        assertEquals(2,app.f_Set[5]);
        tap(320,app.f_PausedIn);
        assertEquals(-1,app.f_PausedMove);
        steps(15);
        assertEquals(0,app.f_Paused);
        tap(16,16);
        steps(15);
        tap(180,app.f_PausedIn-64);
        assertEquals(0,app.f_Paused);
        assertEquals(1,app.f_EndofGame);
    }

    @Test
    void backPausesAndArrowsAndTheActionKeyWorkThePanel(){
        toRound();
        // With the keys: 27 opens the panel on entry 0, 39 (right) moves to entry 1, where 13
        // toggles sound, and 37 (left) moves back. At entry 0, key 27 closes the panel. Key 38
        // (up) selects entry -1, and 13 there ends the round.
        key(27);
        assertEquals(1,app.f_Paused);
        assertEquals(0,app.f_PausedMenu);
        key(39);
        assertEquals(1,app.f_PausedMenu);
        key(13);
        assertEquals(2,app.f_Set[5]);
        key(37);
        assertEquals(0,app.f_PausedMenu);
        key(27);
        assertEquals(-1,app.f_PausedMove);
        steps(15);
        assertEquals(0,app.f_Paused);
        key(27);
        key(38);
        assertEquals(-1,app.f_PausedMenu);
        key(13);
        assertEquals(0,app.f_Paused);
        assertEquals(1,app.f_EndofGame);
    }

    @Test
    void saveAndLoadBringBackSettingsBadgesAndScoreTables(){
        start();
        app.f_Set[3]=7;
        app.f_Set[10]=100;
        // Badges at both ends of the first 32 and one far beyond them, to show that every badge
        // index comes back after a save.
        app.f_Badge[0]=true;
        app.f_Badge[31]=true;
        app.f_Badge[200]=true;
        app.f_High[5]=11;
        app.f_High[15]=22;
        app.f_High[45]=33;
        app.f_High[59]=44;
        app.m_Save();
        bb__MyApp first=app;
        start();
        assertArrayEquals(first.f_Set,app.f_Set);
        assertArrayEquals(first.f_Badge,app.f_Badge);
        assertArrayEquals(first.f_High,app.f_High);
    }

    @Test
    void suspendSavesSlowsDownAndPausesARoundAndResumeSpeedsUp(){
        toRound();
        GameHost.suspend();
        // Suspending drops the update rate to 5, writes a 99-field save, and pauses a running
        // round with the panel already fully in at 240, with no slide. Resuming restores 60 but
        // leaves the game paused.
        assertEquals(5,bb_app.f_updateRate);
        assertEquals(99,saved().length);
        assertEquals(1,app.f_Paused);
        assertEquals(240,app.f_PausedIn);
        GameHost.resume();
        assertEquals(60,bb_app.f_updateRate);
        assertEquals(1,app.f_Paused);
    }

    @Test
    void resizeRestartsTheLoaderWithTheArtOfTheNewSizeClass(){
        toMenu();
        steps(1);
        // 800x600 has the same 4:3 shape as 640x480, so the virtual screen stays 640x480. The size
        // class moves to 2 and the loader reloads its assets at that size: 64 units wide for image
        // 97 and 512 for image 2.
        bb_graphics.resizeSurface(800,600);
        steps(1);
        assertEquals(1,app.f_J_Loader);
        steps(21);
        assertEquals(2,app.f_J_Retina);
        assertEquals(64,app.f_img[97].f_frames[0].getWidth());
        assertEquals(512,app.f_img[2].f_frames[0].getWidth());
        assertEquals(640.0f,bb_.bb__jscrw);
        assertEquals(480.0f,bb_.bb__jscrh);
        // At 1280x960 the size class is 4 and image 97 doubles to 128. Image 97 is the first asset
        // in, so three updates are enough to see it.
        bb_graphics.resizeSurface(1280,960);
        steps(3);
        assertEquals(4,app.f_J_Retina);
        assertEquals(128,app.f_img[97].f_frames[0].getWidth());
    }

    @Test
    void playKeyAnswersToItsKeysPadButtonsAndAxes(){
        start();
        // Each row starts with an action number, followed by the codes that must trigger it. Codes
        // below 256 are keys; 256 and above are joystick button code-256. Action 99 is the same
        // back set that quits from the menu.
        int[][] bindings={{0,38,87,265},{3,37,65,264},{5,39,68,266},{8,40,83,267},{10,90,74,32,13,256},{11,88,75,17,257},{12,67,76,16,258},{13,86,73,259},{99,27,46,8,256+7}};
        for(int[] binding:bindings){
            for(int i=1;i<binding.length;i++){
                boolean[] device=binding[i]<256 ? bb_input.f_keyDown : bb_input.f_joyDown;
                int index=binding[i]<256 ? binding[i] : binding[i]-256;
                assertEquals(0,app.m_PlayKey(binding[0]));
                device[index]=true;
                assertEquals(1,app.m_PlayKey(binding[0]),"action "+binding[0]+" key "+binding[i]);
                device[index]=false;
            }
        }
        // A stick half-way along one axis counts as that direction. After the last setting, joyY
        // is +0.5, so action 0 (up) reads 0.
        bb_input.f_joyY[0]=-0.5f;
        assertEquals(1,app.m_PlayKey(0));
        bb_input.f_joyY[0]=0.5f;
        assertEquals(1,app.m_PlayKey(8));
        bb_input.f_joyX[0]=-0.5f;
        assertEquals(1,app.m_PlayKey(3));
        bb_input.f_joyX[0]=0.5f;
        assertEquals(1,app.m_PlayKey(5));
        assertEquals(0,app.m_PlayKey(0));
    }

    @Test
    void iCadeDrainsTypedCharactersAndItsLettersPressAndReleaseButtons(){
        toMenu();
        bb_input.f_chars.add((int)'w');
        // Turning iCade on drains any typed characters, so stale ones are never read as buttons.
        app.m_iCade(1);
        assertEquals(1,bb_.bb__iCadeControls);
        assertTrue(bb_input.f_chars.isEmpty());
        bb_input.f_chars.add((int)'w');
        bb_input.f_chars.add((int)'H');
        steps(1);
        // A pressing letter sets its button to 2. 'w' presses button 0 and 'H' presses button 10,
        // and 'e' later releases button 0 back to 0.
        assertEquals(2,app.f_but[0]);
        assertEquals(2,app.f_but[10]);
        bb_input.f_keyDown[87]=true;
        bb_input.f_chars.add((int)'e');
        steps(1);
        assertEquals(0,app.f_but[0]);
        // With iCade on, the keyboard W (87) held down no longer triggers action 0. Turning iCade
        // off clears button 10 as well.
        assertEquals(0,app.m_PlayKey(0));
        app.m_iCade(0);
        assertEquals(0,bb_.bb__iCadeControls);
        assertEquals(0,app.f_but[10]);
    }

    @Test
    void onScreenPadSetsFlagsForOneUpdateAndIsMovedAndPinchedWhilePaused(){
        // Set before the round starts, so that the on-screen pad is present from the first update.
        bb_.bb__OnScreenControls=1;
        toRound();
        press(32,416);
        steps(1);
        // A press on the pad at (32,416) sets button 3 while held, and it reads 0 again one update
        // after the release.
        assertEquals(1,app.f_but[3]);
        assertEquals(1,app.m_PlayKey(3));
        release();
        steps(1);
        assertEquals(0,app.f_but[3]);
        press(600,392);
        steps(1);
        assertEquals(1,app.f_but[10]);
        release();
        key(27);
        steps(15);
        press(70,410);
        steps(1);
        // While paused, a press at (70,410) sets both f_Set[10] and f_Set[11] to 70 (default 64).
        // The numbers fit x and the distance from the 480 bottom.
        assertEquals(70,app.f_Set[10]);
        assertEquals(70,app.f_Set[11]);
        press(100,300);
        bb_input.f_touchDown[1]=true;
        bb_input.f_touchX[1]=132;
        bb_input.f_touchY[1]=300;
        steps(1);
        bb_input.f_touchX[1]=196;
        steps(1);
        // The pinch widens from 32 units (100 to 132) to 96 (100 to 196), which raises f_Set[12]
        // from its default of 10 to 14. A much wider spread stops at 25.
        assertEquals(14,app.f_Set[12]);
        bb_input.f_touchX[1]=600;
        steps(2);
        assertEquals(25,app.f_Set[12]);
    }

    @Test
    void tiltIsCalibratedByItsButtonAndSmoothedAQuarterPerUpdate(){
        bb_.bb__AccelerometerControls=1;
        toMenu();
        bb_input.f_accelX=0.4f;
        bb_input.f_accelY=-0.2f;
        // The calibrate button at (24,456) stores the present tilt, 0.4 and -0.2, as the level,
        // and smoothed tilt settles to 0 there within 30 updates.
        tap(24,456);
        assertEquals(0.4f,app.f_J_AX_Level);
        assertEquals(-0.2f,app.f_J_AY_Level);
        steps(30);
        assertEquals(0.0f,app.f_J_AXU,1e-6);
        bb_input.f_accelX=0.8f;
        steps(1);
        // Tilt 0.8 is 0.4 off the level. The smoothed value takes a quarter of the remaining gap
        // each update: 0.25*0.4=0.1, then 0.1+0.25*(0.4-0.1)=0.175.
        assertEquals(0.1f,app.f_J_AXU,1e-5);
        steps(1);
        assertEquals(0.175f,app.f_J_AXU,1e-5);
    }

    @Test
    void debugModeDrawsTheFpsLineAndLogsTheSaveString(){
        bb_.bb__DebugMode=1;
        PrintStream out=System.out;
        ByteArrayOutputStream log=new ByteArrayOutputStream();
        System.setOut(new PrintStream(log,true));
        try{
            toMenu();
            steps(1);
            // In debug mode a white pixel of the fps line is drawn at (16,469). On suspend, the
            // whole save string is printed to standard output.
            assertEquals(0xFFFFFF,bb_graphics.f_surface.getRGB(16,469)&0xFFFFFF);
            GameHost.suspend();
        }finally{
            System.setOut(out);
        }
        assertTrue(log.toString().contains(bb_app.bb_app_LoadState()));
    }

    @Test
    void musicFollowsTheSoundModeAndPauseAndStopsAtRoundStartAndGameOver(){
        toMenu();
        steps(32);
        assertEquals(MENU_TUNE,tune());
        // The menu tune plays at rate 0.8, which is a tempo of 80 in the player's tempo/100.
        assertEquals(0.8f,bb_audio.f_rate[bb_JMTrackr_JMPlayer.CHANNEL]);
        // The tune stops while Play is held, and the round tune starts two updates after the
        // release. Pausing stops the music, and it starts again once the panel has closed.
        press(448,144);
        steps(1);
        assertEquals("",tune());
        release();
        steps(2);
        assertEquals(ROUND_TUNE,tune());
        key(27);
        assertEquals("",tune());
        key(27);
        steps(15);
        assertEquals(ROUND_TUNE,tune());
        // Sound mode 2 silences the music on the next update and mode 3 brings it back, so the
        // mode is checked every update, not only on a tap.
        app.f_Set[5]=2;
        steps(1);
        assertEquals("",tune());
        app.f_Set[5]=3;
        steps(1);
        assertEquals(ROUND_TUNE,tune());
        app.f_EndofGame=1;
        for(int i=0;i<100 && app.f_GameMode==10;i++){
            steps(1);
        }
        assertEquals("",tune());
        steps(2);
        assertEquals(MENU_TUNE,tune());
    }

    /**
     * The click plays on channel 1 at rate 1.0 and volume 0.5. Twenty-three more effects bring the
     * rotating channel from 1 to 24, which wraps to 0, and each effect keeps its own rate, volume
     * and pan.
     */
    @Test
    void effectsRotateThroughTwentyFourChannelsWithTheirPitchVolumeAndPan(){
        toMenu();
        steps(32);
        tap(32,240);
        assertEquals(1,app.f_LChan);
        assertTrue(playing(1,app.f_sfx[98]));
        assertEquals(1.0f,bb_audio.f_rate[1]);
        assertEquals(0.5f,bb_audio.f_volume[1]);
        for(int i=0;i<23;i++){
            app.m_PlaySFX(2,0.7f,0.4f,-1.0f);
        }
        assertEquals(0,app.f_LChan);
        assertTrue(playing(0,app.f_sfx[2]));
        assertEquals(0.7f,bb_audio.f_rate[0]);
        assertEquals(0.4f,bb_audio.f_volume[0]);
        assertEquals(-1.0f,bb_audio.f_pan[0]);
    }
}
