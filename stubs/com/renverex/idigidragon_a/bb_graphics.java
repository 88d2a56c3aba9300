// Stand-in for mojo's graphics module: a Java2D renderer onto the host's surface, a BufferedImage
// the size of the window's drawing area (or of a test's device). Images come from the data folder.
package com.renverex.idigidragon_a;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

class bb_graphics{
    static BufferedImage f_surface;
    static Graphics2D f_g;
    static int f_red=255;
    static int f_green=255;
    static int f_blue=255;
    static float f_alpha=1.0f;

    static{
        resizeSurface(640,480);
    }

    /** A new surface of the given size; the host calls it when the drawing area changes size. */
    static void resizeSurface(int t_width,int t_height){
        if(f_g!=null){
            f_g.dispose();
        }
        f_surface=new BufferedImage(Math.max(1,t_width),Math.max(1,t_height),BufferedImage.TYPE_INT_RGB);
        f_g=f_surface.createGraphics();
        applyColor();
    }
    static int bb_graphics_DeviceWidth(){
        return f_surface.getWidth();
    }
    static int bb_graphics_DeviceHeight(){
        return f_surface.getHeight();
    }
    /**
     * Reads the PNG under the data folder and cuts t_count cells of t_fw x t_fh, left to right and
     * row by row. Flags 1 puts the handle at a cell's centre. A missing file gives null.
     */
    static bb_graphics_Image bb_graphics_LoadImage2(String t_path,int t_fw,int t_fh,int t_count,int t_flags){
        BufferedImage t_src;
        try(InputStream t_in=bb_graphics.class.getResourceAsStream("/data/"+t_path)){
            t_src=t_in==null ? null : ImageIO.read(t_in);
        }catch(IOException e){
            t_src=null;
        }
        if(t_src==null){
            return null;
        }
        int t_cols=Math.max(1,t_src.getWidth()/t_fw);
        BufferedImage[] t_frames=new BufferedImage[t_count];
        for(int t_i=0;t_i<t_count;t_i++){
            BufferedImage t_cell=new BufferedImage(t_fw,t_fh,BufferedImage.TYPE_INT_ARGB);
            Graphics2D t_cg=t_cell.createGraphics();
            int t_x=(t_i%t_cols)*t_fw;
            int t_y=(t_i/t_cols)*t_fh;
            t_cg.drawImage(t_src,0,0,t_fw,t_fh,t_x,t_y,t_x+t_fw,t_y+t_fh,null);
            t_cg.dispose();
            t_frames[t_i]=t_cell;
        }
        boolean t_mid=(t_flags&1)!=0;
        return new bb_graphics_Image(t_frames,t_mid ? t_fw/2.0f : 0.0f,t_mid ? t_fh/2.0f : 0.0f);
    }
    private static void applyColor(){
        f_g.setColor(new Color(f_red,f_green,f_blue));
        f_g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER,f_alpha));
    }
    private static int channel(float t_v){
        return Math.max(0,Math.min(255,(int)t_v));
    }
    static int bb_graphics_Cls(float t_r,float t_g,float t_b){
        Graphics2D t_cg=(Graphics2D)f_g.create();
        t_cg.setComposite(AlphaComposite.Src);
        t_cg.setColor(new Color(channel(t_r),channel(t_g),channel(t_b)));
        t_cg.fillRect(0,0,f_surface.getWidth(),f_surface.getHeight());
        t_cg.dispose();
        return 0;
    }
    static int bb_graphics_SetColor(float t_r,float t_g,float t_b){
        f_red=channel(t_r);
        f_green=channel(t_g);
        f_blue=channel(t_b);
        applyColor();
        return 0;
    }
    static int bb_graphics_SetAlpha(float t_alpha){
        f_alpha=Math.max(0.0f,Math.min(1.0f,t_alpha));
        applyColor();
        return 0;
    }
    static int bb_graphics_DrawRect(float t_x,float t_y,float t_w,float t_h){
        f_g.fill(new Rectangle2D.Float(t_x,t_y,t_w,t_h));
        return 0;
    }
    /** Centred on x,y with the given radii. */
    static int bb_graphics_DrawEllipse(float t_x,float t_y,float t_xr,float t_yr){
        f_g.fill(new Ellipse2D.Float(t_x-t_xr,t_y-t_yr,t_xr*2.0f,t_yr*2.0f));
        return 0;
    }
    static int bb_graphics_DrawLine(float t_x1,float t_y1,float t_x2,float t_y2){
        f_g.draw(new Line2D.Float(t_x1,t_y1,t_x2,t_y2));
        return 0;
    }
    static int bb_graphics_DrawImage(bb_graphics_Image t_img,float t_x,float t_y,int t_frame){
        return bb_graphics_DrawImage2(t_img,t_x,t_y,0.0f,1.0f,1.0f,t_frame);
    }
    /** Rotation in degrees, counter-clockwise on screen, about the handle; tinted by colour and alpha. */
    static int bb_graphics_DrawImage2(bb_graphics_Image t_img,float t_x,float t_y,float t_rot,float t_sx,float t_sy,int t_frame){
        AffineTransform t_tr=new AffineTransform();
        t_tr.translate(t_x,t_y);
        t_tr.rotate(-Math.toRadians(t_rot));
        t_tr.scale(t_sx,t_sy);
        t_tr.translate(-t_img.f_handleX,-t_img.f_handleY);
        f_g.drawImage(t_img.tinted(t_frame,f_red,f_green,f_blue),t_tr,null);
        return 0;
    }
    /** ARGB pixels of the surface's rectangle; a pitch of 0 means the rectangle's width. */
    static int bb_graphics_ReadPixels(int[] t_pixels,int t_x,int t_y,int t_w,int t_h,int t_offset,int t_pitch){
        f_surface.getRGB(t_x,t_y,t_w,t_h,t_pixels,t_offset,t_pitch==0 ? t_w : t_pitch);
        return 0;
    }
}
