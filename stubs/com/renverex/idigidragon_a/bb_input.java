// Stand-in for mojo's input module. The window feeds the keys, typed characters and the mouse,
// which is finger 0 as on a desktop; a device this machine lacks (more fingers, the pad, tilt)
// keeps its state here, 0 until set.
package com.renverex.idigidragon_a;

import java.util.ArrayDeque;

class bb_input{
    /** Key states by mojo key code; 256-271 are pad 0's buttons, read through f_joyDown. */
    static final boolean[] f_keyDown=new boolean[256];
    static final ArrayDeque<Integer> f_chars=new ArrayDeque<>();
    static boolean f_keyboardEnabled=false;
    static int f_mouseX=0;
    static int f_mouseY=0;
    static boolean f_mouseDown=false;
    static int f_mouseHits=0;
    static final boolean[] f_touchDown=new boolean[10];
    static final int[] f_touchX=new int[10];
    static final int[] f_touchY=new int[10];
    static final float[] f_joyX=new float[2];
    static final float[] f_joyY=new float[2];
    static final boolean[] f_joyDown=new boolean[16];
    static float f_accelX=0.0f;
    static float f_accelY=0.0f;

    static int bb_input_KeyDown(int t_key){
        if(t_key>=256 && t_key<256+f_joyDown.length){
            return bb_input_JoyDown(t_key-256,0);
        }
        return t_key>=0 && t_key<256 && f_keyDown[t_key] ? 1 : 0;
    }
    static int bb_input_GetChar(){
        Integer t_c=f_chars.poll();
        return t_c==null ? 0 : t_c;
    }
    static int bb_input_EnableKeyboard(){
        f_keyboardEnabled=true;
        return 0;
    }
    static int bb_input_DisableKeyboard(){
        f_keyboardEnabled=false;
        return 0;
    }
    static float bb_input_MouseX(){
        return f_mouseX;
    }
    static float bb_input_MouseY(){
        return f_mouseY;
    }
    static int bb_input_MouseDown(int t_button){
        return t_button==0 && f_mouseDown ? 1 : 0;
    }
    /** Presses of the button since the last update; the host clears the count after each one. */
    static int bb_input_MouseHit(int t_button){
        return t_button==0 ? f_mouseHits : 0;
    }
    static int bb_input_TouchDown(int t_finger){
        return (t_finger==0 ? f_mouseDown : f_touchDown[t_finger]) ? 1 : 0;
    }
    static float bb_input_TouchX(int t_finger){
        return t_finger==0 ? f_mouseX : f_touchX[t_finger];
    }
    static float bb_input_TouchY(int t_finger){
        return t_finger==0 ? f_mouseY : f_touchY[t_finger];
    }
    static float bb_input_JoyX(int t_axis,int t_pad){
        return t_pad==0 ? f_joyX[t_axis] : 0.0f;
    }
    static float bb_input_JoyY(int t_axis,int t_pad){
        return t_pad==0 ? f_joyY[t_axis] : 0.0f;
    }
    static int bb_input_JoyDown(int t_button,int t_pad){
        return t_pad==0 && f_joyDown[t_button] ? 1 : 0;
    }
    static float bb_input_AccelX(){
        return f_accelX;
    }
    static float bb_input_AccelY(){
        return f_accelY;
    }
}
