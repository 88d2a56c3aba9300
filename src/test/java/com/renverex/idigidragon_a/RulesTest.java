/*
 * Checks the rules the game rests on by starting it through the base class and writing fields or
 * the save file directly. The save is a "|"-joined list of 99 fields in five sections, each closed
 * by a checksum field: settings, badges, then three score tables. A section that is missing or
 * fails its checksum keeps its defaults while the other sections still load. The remaining tests
 * check score insertion, number text, dice bounds, screen scaling and the key lock.
 */
package com.renverex.idigidragon_a;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import org.junit.jupiter.api.Test;

/** The rules that the game rests on: the save layout, score insertion, number text, dice, scaling, key lock. */
class RulesTest extends GameTestBase{
    /** A saved game with a value in every section: settings, badges and the three score tables. */
    String[] fullSave(){
        // Puts a known value in each section, so that a reset of any one section can be seen.
        start();
        app.f_Set[3]=7;
        app.f_Badge[33]=true;
        for(int g=0;g<3;g++){
            app.f_High[g*10]=100+g;
            app.f_High[g*10+30]=200+g;
        }
        app.m_Save();
        return saved();
    }

    @Test
    void aFailedChecksumResetsItsSectionAlone(){
        // Checksum fields: settings, badges, then score tables 0, 1 and 2.
        int[] checksums={25,34,55,76,97};
        for(int section=0;section<checksums.length;section++){
            String[] bits=fullSave();
            // Adding 1 to a checksum makes that section fail on the next start.
            bits[checksums[section]]=String.valueOf(Integer.parseInt(bits[checksums[section]])+1);
            bb_app.bb_app_SaveState(String.join("|",bits));
            start();
            assertEquals(section==0 ? 0 : 7,app.f_Set[3],"section "+section);
            // f_Set[5] reads 1 in every case, because its default and its saved value are both 1.
            assertEquals(1,app.f_Set[5]);
            assertEquals(section!=1,app.f_Badge[33],"section "+section);
            for(int g=0;g<3;g++){
                boolean reset=section==g+2;
                assertEquals(reset ? 0 : 100+g,app.f_High[g*10],"section "+section);
                assertEquals(reset ? 0 : 200+g,app.f_High[g*10+30],"section "+section);
            }
        }
    }

    @Test
    void aShortSaveKeepsTheDefaultsOfTheSectionsItLacks(){
        String[] bits=fullSave();
        // Fields 0-55 end with table 0's checksum, so settings, badges and table 0 load while
        // tables 1 and 2 keep zeros. An empty save gives every default.
        bb_app.bb_app_SaveState(String.join("|",Arrays.copyOf(bits,56)));
        start();
        assertEquals(7,app.f_Set[3]);
        assertTrue(app.f_Badge[33]);
        assertEquals(100,app.f_High[0]);
        assertEquals(0,app.f_High[10]);
        assertEquals(0,app.f_High[41]);
        bb_app.bb_app_SaveState("");
        start();
        assertEquals(1,app.f_Set[5]);
        assertEquals(64,app.f_Set[10]);
        assertEquals(64,app.f_Set[11]);
        assertEquals(10,app.f_Set[12]);
    }

    @Test
    void aTieGoesBelowAndAScoreUnderTheTableOnlyEntersTheLastTen(){
        start();
        int[] top={50,40,40,30,20,10,9,8,7,6};
        System.arraycopy(top,0,app.f_High,10,10);
        app.f_Score=40;
        app.m_LoadMenu();
        // Score 40 enters the top ten, giving three 40s and dropping the 6. Score 7 only equals
        // the last entry, so the top ten does not change, but it still goes to the front of the
        // last ten, which pushes the 40 down.
        assertArrayEquals(new int[]{50,40,40,40,30,20,10,9,8,7},Arrays.copyOfRange(app.f_High,10,20));
        app.f_Score=7;
        app.m_LoadMenu();
        assertArrayEquals(new int[]{50,40,40,40,30,20,10,9,8,7},Arrays.copyOfRange(app.f_High,10,20));
        assertArrayEquals(new int[]{7,40,0},Arrays.copyOfRange(app.f_High,40,43));
    }

    @Test
    void rstrPadsShortNumbersAndCutsLongOnes(){
        start();
        // m_rstr pads on the left to the width with the given character, and keeps the rightmost
        // digits of a longer number: 12345 at width 3 gives "345".
        assertEquals("00000042",app.m_rstr(42,8,"0"));
        assertEquals("        7",app.m_rstr(7,9," "));
        assertEquals("345",app.m_rstr(12345,3,"0"));
    }

    @Test
    void randReachesBothBoundsAndNothingOutside(){
        start();
        // Both bounds can be drawn; the +8 maps -8..8 onto indexes 0..16 of seen. With 5000 draws,
        // missing a bound by chance is unlikely.
        for(float[] bounds:new float[][]{{2,8},{-8,8}}){
            boolean[] seen=new boolean[17];
            for(int i=0;i<5000;i++){
                int r=app.m_Rand(bounds[0],bounds[1]);
                assertTrue(r>=bounds[0] && r<=bounds[1],"m_Rand gave "+r);
                seen[r+8]=true;
            }
            assertTrue(seen[(int)bounds[0]+8] && seen[(int)bounds[1]+8]);
        }
    }

    @Test
    void theVirtualScreenTakesTheLargerScaleOnWideAndTallDevices(){
        start();
        // The surface is divided by the larger of its two ratios to 640x480. For 1280x480 that
        // ratio is 2, giving 640x240 and orientation 1. For 640x960 it is also 2, giving 320x480
        // and orientation 0.
        bb_graphics.resizeSurface(1280,480);
        steps(1);
        assertEquals(640.0f,bb_.bb__jscrw);
        assertEquals(240.0f,bb_.bb__jscrh);
        assertEquals(2.0f,app.f_scaleY);
        assertEquals(1,app.f_Orientation);
        bb_graphics.resizeSurface(640,960);
        steps(1);
        assertEquals(320.0f,bb_.bb__jscrw);
        assertEquals(480.0f,bb_.bb__jscrh);
        assertEquals(2.0f,app.f_scaleX);
        assertEquals(0,app.f_Orientation);
    }

    @Test
    void theKeyLockLetsOneHeldPressActOnce(){
        toRound();
        key(27);
        key(39);
        assertEquals(1,app.f_PausedMenu);
        // Enter held for six updates toggles sound only once, from 1 to 2. It acts again only
        // after a release, going from 2 to 3.
        bb_input.f_keyDown[13]=true;
        steps(6);
        assertEquals(2,app.f_Set[5]);
        bb_input.f_keyDown[13]=false;
        steps(1);
        key(13);
        assertEquals(3,app.f_Set[5]);
    }
}
