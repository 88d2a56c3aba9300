// Stand-in for mojo's Sound: the WAV file's bytes, read from the data folder.
package com.renverex.idigidragon_a;

class bb_audio_Sound{
    final String f_path;
    final byte[] f_data;

    bb_audio_Sound(String t_path,byte[] t_data){
        f_path=t_path;
        f_data=t_data;
    }
}
