// Stand-in for mojo's App base class: g_new registers the game with the host, and the hooks do
// nothing until the game overrides them.
package com.renverex.idigidragon_a;

class bb_app_App{
    public bb_app_App g_new(){
        GameHost.f_app=this;
        return this;
    }
    public int m_OnCreate(){
        return 0;
    }
    public int m_OnUpdate(){
        return 0;
    }
    public int m_OnRender(){
        return 0;
    }
    public int m_OnSuspend(){
        return 0;
    }
    public int m_OnResume(){
        return 0;
    }
}
