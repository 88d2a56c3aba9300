// Stand-in for mojo's audio module and the sound device: no sound is made here. Each of the 32
// channels keeps its sound, whether it plays and loops, and its rate, volume and pan.
package com.renverex.idigidragon_a;

import java.io.IOException;
import java.io.InputStream;

class bb_audio{
    static final int CHANNELS=32;
    static final bb_audio_Sound[] f_sound=new bb_audio_Sound[CHANNELS];
    static final boolean[] f_playing=new boolean[CHANNELS];
    static final boolean[] f_looping=new boolean[CHANNELS];
    static final float[] f_rate=new float[CHANNELS];
    static final float[] f_volume=new float[CHANNELS];
    static final float[] f_pan=new float[CHANNELS];

    /** The WAV at the path under the data folder, or null when there is none. */
    static bb_audio_Sound bb_audio_LoadSound(String t_path){
        try(InputStream t_in=bb_audio.class.getResourceAsStream("/data/"+t_path)){
            return t_in==null ? null : new bb_audio_Sound(t_path,t_in.readAllBytes());
        }catch(IOException e){
            return null;
        }
    }
    /** Flags 1 loops. The channel starts at rate 1, full volume and centred. */
    static int bb_audio_PlaySound(bb_audio_Sound t_sound,int t_channel,int t_flags){
        f_sound[t_channel]=t_sound;
        f_playing[t_channel]=t_sound!=null;
        f_looping[t_channel]=(t_flags&1)!=0;
        f_rate[t_channel]=1.0f;
        f_volume[t_channel]=1.0f;
        f_pan[t_channel]=0.0f;
        return 0;
    }
    static int bb_audio_StopChannel(int t_channel){
        f_playing[t_channel]=false;
        return 0;
    }
    static int bb_audio_SetChannelRate(int t_channel,float t_rate){
        f_rate[t_channel]=t_rate;
        return 0;
    }
    static int bb_audio_SetChannelVolume(int t_channel,float t_volume){
        f_volume[t_channel]=t_volume;
        return 0;
    }
    static int bb_audio_SetChannelPan(int t_channel,float t_pan){
        f_pan[t_channel]=t_pan;
        return 0;
    }
}
