// Stand-in for Monkey's math module: only the members the game calls.
package com.renverex.idigidragon_a;

class bb_math{
    static int bb_math_Abs(int t_x){
        return Math.abs(t_x);
    }
    static float bb_math_Abs2(float t_x){
        return Math.abs(t_x);
    }
}
