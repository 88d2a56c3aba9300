// Stand-in for mojo's app module: the saved state lives in one file, the update rate drives the
// host's loop, and the clock counts from start.
package com.renverex.idigidragon_a;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

class bb_app{
    static Path f_stateFile=Path.of(System.getProperty("user.home"),".idigidragon_a.sav");
    static int f_updateRate=60;
    static final long f_start=System.nanoTime();

    static String bb_app_LoadState(){
        try{
            return Files.exists(f_stateFile) ? Files.readString(f_stateFile,StandardCharsets.UTF_8) : "";
        }catch(IOException e){
            throw new UncheckedIOException(e);
        }
    }
    static int bb_app_SaveState(String t_state){
        try{
            Files.writeString(f_stateFile,t_state,StandardCharsets.UTF_8);
        }catch(IOException e){
            throw new UncheckedIOException(e);
        }
        return 0;
    }
    static int bb_app_SetUpdateRate(int t_hz){
        f_updateRate=t_hz;
        return 0;
    }
    static int bb_app_Millisecs(){
        return (int)((System.nanoTime()-f_start)/1000000L);
    }
}
