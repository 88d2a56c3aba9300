// Stand-in for the Monkey desktop host (the engine is not rebuilt): a resizable window whose
// drawing area is the graphics surface, an update loop at the game's update rate, keys and mouse
// fed to bb_input, and focus loss and return calling m_OnSuspend and m_OnResume.
package com.renverex.idigidragon_a;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

public class GameHost{
    static bb_app_App f_app;
    static boolean f_suspended=false;
    /** Keys and the mouse button let go before an update saw them pressed: let go after it. */
    static final boolean[] f_keyPressed=new boolean[256];
    static final boolean[] f_keyReleaseDue=new boolean[256];
    static boolean f_mouseReleaseDue=false;

    /** The game's start: its main module, then m_OnCreate. */
    static void start(){
        bb_.bbMain();
        f_app.m_OnCreate();
    }
    /** One update, the end of the update's mouse hits, and one render onto the surface. */
    static void step(){
        f_app.m_OnUpdate();
        bb_input.f_mouseHits=0;
        bb_input.f_mouseDown&=!f_mouseReleaseDue;
        f_mouseReleaseDue=false;
        for(int t_key=0;t_key<f_keyPressed.length;t_key++){
            bb_input.f_keyDown[t_key]&=!f_keyReleaseDue[t_key];
            f_keyPressed[t_key]=false;
            f_keyReleaseDue[t_key]=false;
        }
        f_app.m_OnRender();
    }
    static void suspend(){
        if(!f_suspended){
            f_suspended=true;
            f_app.m_OnSuspend();
        }
    }
    static void resume(){
        if(f_suspended){
            f_suspended=false;
            f_app.m_OnResume();
        }
    }
    /** Java's key codes are mojo's but for Enter, Delete and the full stop (Java's 46, mojo's Delete). */
    static int keyCode(int t_javaKey){
        if(t_javaKey==KeyEvent.VK_PERIOD){
            return 190;
        }
        if(t_javaKey==KeyEvent.VK_ENTER){
            return 13;
        }
        if(t_javaKey==KeyEvent.VK_DELETE){
            return 46;
        }
        return t_javaKey;
    }

    public static void main(String[] args){
        SwingUtilities.invokeLater(GameHost::open);
    }

    private static void open(){
        JFrame t_frame=new JFrame("Dragon");
        JPanel t_panel=new JPanel(){
            @Override
            protected void paintComponent(Graphics t_g){
                t_g.drawImage(bb_graphics.f_surface,0,0,null);
            }
        };
        t_panel.setPreferredSize(new Dimension(640,480));
        t_panel.setFocusable(true);
        t_frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        t_frame.add(t_panel);
        t_frame.pack();
        t_frame.setLocationRelativeTo(null);
        t_panel.addComponentListener(new ComponentAdapter(){
            @Override
            public void componentResized(ComponentEvent t_e){
                bb_graphics.resizeSurface(t_panel.getWidth(),t_panel.getHeight());
            }
        });
        t_panel.addKeyListener(new KeyAdapter(){
            @Override
            public void keyPressed(KeyEvent t_e){
                setKey(t_e,true);
            }
            @Override
            public void keyReleased(KeyEvent t_e){
                setKey(t_e,false);
            }
            @Override
            public void keyTyped(KeyEvent t_e){
                if(bb_input.f_keyboardEnabled && t_e.getKeyChar()!=KeyEvent.CHAR_UNDEFINED){
                    bb_input.f_chars.add((int)t_e.getKeyChar());
                }
            }
        });
        MouseAdapter t_mouse=new MouseAdapter(){
            @Override
            public void mousePressed(MouseEvent t_e){
                if(SwingUtilities.isLeftMouseButton(t_e)){
                    bb_input.f_mouseDown=true;
                    bb_input.f_mouseHits+=1;
                    f_mouseReleaseDue=false;
                }
                moved(t_e);
            }
            @Override
            public void mouseReleased(MouseEvent t_e){
                if(SwingUtilities.isLeftMouseButton(t_e)){
                    f_mouseReleaseDue=bb_input.f_mouseHits>0;
                    bb_input.f_mouseDown=f_mouseReleaseDue;
                }
                moved(t_e);
            }
            @Override
            public void mouseMoved(MouseEvent t_e){
                moved(t_e);
            }
            @Override
            public void mouseDragged(MouseEvent t_e){
                moved(t_e);
            }
        };
        t_panel.addMouseListener(t_mouse);
        t_panel.addMouseMotionListener(t_mouse);
        WindowAdapter t_window=new WindowAdapter(){
            @Override
            public void windowLostFocus(WindowEvent t_e){
                suspend();
            }
            @Override
            public void windowGainedFocus(WindowEvent t_e){
                resume();
            }
            @Override
            public void windowIconified(WindowEvent t_e){
                suspend();
            }
            @Override
            public void windowDeiconified(WindowEvent t_e){
                resume();
            }
        };
        t_frame.addWindowFocusListener(t_window);
        t_frame.addWindowListener(t_window);
        start();
        // Swing's timer takes whole milliseconds, so the delay is truncated: at 60 Hz it is
        // 1000/60 = 16 ms, about 62.5 updates a second, where mojo's host keeps the set rate of
        // 60.
        Timer t_timer=new Timer(1000/bb_app.f_updateRate,null);
        t_timer.addActionListener(t_e->{
            try{
                step();
            }catch(RuntimeException t_err){
                // bb_std_lang.error: an empty message is the game's own quit.
                if("".equals(t_err.getMessage())){
                    System.exit(0);
                }
                t_err.printStackTrace();
                System.exit(1);
            }
            t_panel.repaint();
            t_timer.setDelay(1000/bb_app.f_updateRate);
        });
        t_frame.setVisible(true);
        t_panel.requestFocusInWindow();
        t_timer.start();
    }
    private static void setKey(KeyEvent t_e,boolean t_down){
        int t_key=keyCode(t_e.getKeyCode());
        if(t_key>=0 && t_key<bb_input.f_keyDown.length){
            f_keyReleaseDue[t_key]=!t_down && f_keyPressed[t_key];
            f_keyPressed[t_key]|=t_down;
            bb_input.f_keyDown[t_key]=t_down || f_keyReleaseDue[t_key];
        }
    }
    private static void moved(MouseEvent t_e){
        bb_input.f_mouseX=t_e.getX();
        bb_input.f_mouseY=t_e.getY();
    }
}
