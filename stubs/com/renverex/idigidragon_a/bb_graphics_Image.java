// Stand-in for mojo's Image: the frames cut from one PNG, a handle, and tinted copies made on
// demand for the colour they are drawn in.
package com.renverex.idigidragon_a;

import java.awt.image.BufferedImage;
import java.awt.image.RescaleOp;
import java.util.HashMap;

class bb_graphics_Image{
    final BufferedImage[] f_frames;
    final float f_handleX;
    final float f_handleY;
    private final HashMap<Long,BufferedImage> f_tinted=new HashMap<>();

    bb_graphics_Image(BufferedImage[] t_frames,float t_handleX,float t_handleY){
        f_frames=t_frames;
        f_handleX=t_handleX;
        f_handleY=t_handleY;
    }
    /** The frame multiplied by the colour (0-255 each); white gives the frame itself. */
    BufferedImage tinted(int t_frame,int t_r,int t_g,int t_b){
        BufferedImage t_img=f_frames[t_frame];
        if(t_r==255 && t_g==255 && t_b==255){
            return t_img;
        }
        long t_key=((long)t_frame<<24)|(t_r<<16)|(t_g<<8)|t_b;
        BufferedImage t_out=f_tinted.get(t_key);
        if(t_out==null){
            if(f_tinted.size()>256){
                f_tinted.clear();
            }
            RescaleOp t_op=new RescaleOp(new float[]{t_r/255.0f,t_g/255.0f,t_b/255.0f,1.0f},new float[4],null);
            t_out=t_op.filter(t_img,null);
            f_tinted.put(t_key,t_out);
        }
        return t_out;
    }
}
