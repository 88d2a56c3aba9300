package com.renverex.idigidragon_a;

/**
 * The game's main module: the switches and screen sizes that bb__MyApp reads and writes, and the
 * start that the host calls.
 */
class bb_{
    static int bb__DebugMode=0;
    static int bb__HasMusic=1;
    static int bb__iCadeControls=0;
    static int bb__OnScreenControls=0;
    static int bb__AccelerometerControls=0;
    /** The design screen that m_OnRender scales from. */
    static float bb__rawscrw=640;
    static float bb__rawscrh=480;
    /** The virtual screen, recomputed by m_OnRender. */
    static float bb__jscrw=640;
    static float bb__jscrh=480;

    static int bbMain(){
        new bb__MyApp().g_new();
        return 0;
    }
}
