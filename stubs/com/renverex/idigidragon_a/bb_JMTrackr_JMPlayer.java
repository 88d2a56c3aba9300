// A small working replacement for the game's tracker module, whose code and tunes are missing: a
// tune is the WAV <name>.wav from the data folder, looped on channel 24 (the effects use 0-23) at
// rate tempo/100 while music is on and the game is not paused.
package com.renverex.idigidragon_a;

class bb_JMTrackr_JMPlayer{
    static final int CHANNEL=24;
    boolean f_ready=false;
    bb_audio_Sound f_tune;
    float f_rate=1.0f;

    public bb_JMTrackr_JMPlayer g_new(){
        return this;
    }
    /** Readies the player; until then it stays silent. */
    public int m_JM_Init(int t_channels,int t_a,int t_b,int t_c,int t_d){
        f_ready=true;
        return 0;
    }
    /** Loads the tune and starts it from the beginning at the next tick; the seed picks nothing here. */
    public int m_JM_StartTune(String t_name,int t_seed,int t_tempo){
        m_JM_Stop(0);
        f_tune=bb_audio.bb_audio_LoadSound(t_name+".wav");
        f_rate=t_tempo/100.0f;
        return 0;
    }
    /** The update tick: plays the tune while t_musicOn is 1 and t_paused is 0, stops it otherwise. */
    public int m_JM_Alive_U(int t_paused,int t_musicOn){
        boolean t_on=f_ready && f_tune!=null && t_musicOn==1 && t_paused==0;
        if(t_on && !bb_audio.f_playing[CHANNEL]){
            bb_audio.bb_audio_PlaySound(f_tune,CHANNEL,1);
            bb_audio.bb_audio_SetChannelRate(CHANNEL,f_rate);
        }
        if(!t_on){
            bb_audio.bb_audio_StopChannel(CHANNEL);
        }
        return 0;
    }
    /** Stops the tune until the next one is started. */
    public int m_JM_Stop(int t_n){
        bb_audio.bb_audio_StopChannel(CHANNEL);
        f_tune=null;
        return 0;
    }
    /** The render tick: nothing to do for a looping sound. */
    public int m_JM_Alive_R(){
        return 0;
    }
}
