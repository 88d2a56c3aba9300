package com.renverex.idigidragon_a;

import java.nio.file.Path;
import java.util.Arrays;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

/** Starts the game as the host does, headless on a 640x480 surface, with a save file of its own. */
abstract class GameTestBase{
    @TempDir
    Path dir;
    bb__MyApp app;

    @BeforeEach
    void resetDevices(){
        bb_.bb__DebugMode=0;
        bb_.bb__HasMusic=1;
        bb_.bb__iCadeControls=0;
        bb_.bb__OnScreenControls=0;
        bb_.bb__AccelerometerControls=0;
        bb_app.f_stateFile=dir.resolve("state.sav");
        bb_app.f_updateRate=60;
        bb_graphics.resizeSurface(640,480);
        Arrays.fill(bb_input.f_keyDown,false);
        Arrays.fill(bb_input.f_touchDown,false);
        Arrays.fill(bb_input.f_joyDown,false);
        Arrays.fill(bb_input.f_joyX,0.0f);
        Arrays.fill(bb_input.f_joyY,0.0f);
        bb_input.f_chars.clear();
        bb_input.f_mouseDown=false;
        bb_input.f_mouseHits=0;
        bb_input.f_accelX=0.0f;
        bb_input.f_accelY=0.0f;
        Arrays.fill(bb_audio.f_sound,null);
        Arrays.fill(bb_audio.f_playing,false);
        GameHost.f_suspended=false;
    }
    bb__MyApp start(){
        GameHost.start();
        app=(bb__MyApp)GameHost.f_app;
        return app;
    }
    void steps(int n){
        for(int i=0;i<n;i++){
            GameHost.step();
        }
    }
    /** Starts and runs the 22 loader updates; the next update shows the menu. */
    bb__MyApp toMenu(){
        start();
        steps(22);
        return app;
    }
    /** From the menu, Play, then a round in mode 10 with the plane eased in. */
    bb__MyApp toRound(){
        toMenu();
        steps(32);
        tap(448,144);
        steps(50);
        return app;
    }
    void press(int x,int y){
        bb_input.f_mouseX=x;
        bb_input.f_mouseY=y;
        bb_input.f_mouseDown=true;
        bb_input.f_mouseHits+=1;
    }
    void release(){
        bb_input.f_mouseDown=false;
    }
    /** A press for one update, then a release for one. */
    void tap(int x,int y){
        press(x,y);
        steps(1);
        release();
        steps(1);
    }
    /** A key held for one update, then let go for one. */
    void key(int code){
        bb_input.f_keyDown[code]=true;
        steps(1);
        bb_input.f_keyDown[code]=false;
        steps(1);
    }
    String[] saved(){
        return bb_app.bb_app_LoadState().split("\\|",-1);
    }
    boolean playing(int channel,bb_audio_Sound sound){
        return bb_audio.f_playing[channel] && bb_audio.f_sound[channel]==sound;
    }
    String tune(){
        return bb_audio.f_playing[bb_JMTrackr_JMPlayer.CHANNEL] ? bb_audio.f_sound[bb_JMTrackr_JMPlayer.CHANNEL].f_path : "";
    }
    /** The characters that the update's draw list shows in the font, spaces and line breaks left out. */
    String drawnText(){
        StringBuilder out=new StringBuilder();
        for(int i=0;i<app.f_sprtup;i+=15){
            if(app.f_sprt[i]==app.f_J_Font){
                out.append((char)(app.f_sprt[i+6]+32));
            }
        }
        return out.toString();
    }
    /** The player's shots in flight. */
    int shots(){
        int n=0;
        for(int i=141;i<=200;i++){
            n+=app.f_Fire[i*10]==1.0f ? 1 : 0;
        }
        return n;
    }
}
