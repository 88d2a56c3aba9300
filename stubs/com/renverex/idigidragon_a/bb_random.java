// Stand-in for Monkey's random module: only the member the game calls.
package com.renverex.idigidragon_a;

import java.util.Random;

class bb_random{
    static final Random f_random=new Random();

    /** Uniform in [low, high). */
    static float bb_random_Rnd2(float t_low,float t_high){
        return t_low+f_random.nextFloat()*(t_high-t_low);
    }
}
