/*
 * Keeps one process-wide object whose public, mutable fields carry data that is produced while the
 * app runs between screens: room, friends, home page, effects, cache paths and unread counters.
 * getInstace creates it lazily with double-checked locking. After that, fields are read and
 * written directly with no locking and no persistence, so their values last only as long as the
 * process.
 */
package com.dorladex.zenggu.utils;

import android.graphics.Bitmap;
import android.os.Vibrator;

import com.dorladex.zenggu.entity.CacheDataBaseAnimalEntity;
import com.dorladex.zenggu.entity.ChatRoomEntity;
import com.dorladex.zenggu.entity.EffectBean;
import com.dorladex.zenggu.entity.FriendEntity;
import com.dorladex.zenggu.entity.HomePageEntity;
import com.dorladex.zenggu.entity.HomePageNewEntity;
import com.dorladex.zenggu.entity.MovementNewEntity;
import com.dorladex.zenggu.entity.ZhuangbiBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @describe 此类用来保存app在运行过程中动态产生的数据变量等
 */
public class RuntimeVariableUtils {
    /**
     * volatile lets the double-checked locking in getInstace avoid handing another thread a
     * half-built instance.
     */
    private static volatile RuntimeVariableUtils runtimeVariableUtils;
    /**
     * The first call creates the instance under the class lock; later calls return it without
     * locking.
     */
    public static RuntimeVariableUtils getInstace() {
        if (runtimeVariableUtils == null) {
            synchronized (RuntimeVariableUtils.class) {
                if (runtimeVariableUtils == null) {
                    runtimeVariableUtils = new RuntimeVariableUtils();
                }
            }
        }
        return runtimeVariableUtils;
    }
    /**
     * 0 until some caller assigns a room.
     */
    public long ROOMID;//保存当前聊天室ID
    public MovementNewEntity movementNewEntity;//保存用户心情数据
    public ZhuangbiBean currentZhuangbiEntity =null;//保存装逼数据
    /**
     * Holds a Bitmap for the life of the process unless a caller resets it to null.
     */
    public Bitmap CURRENTBITMAP=null;//保存图片，用来拼凑装逼用
    public List<FriendEntity> friendEntityList=new ArrayList<>();//保存好友数据
    public String MYPAYEFFECT = "";//我购买的特效
    public String MYPAYZHUANGBI = "";//我购买的装逼

    public String currentChanner = "huawei";

    /**
     * A hard-coded number; nothing here reads it from the installed package.
     */
    public int currentVersionCode = 7;//当前版本号
    //首页布局高度
    public int one_photo_width = 720;
    public int one_photo_height =360;
    public int three_photo_width =120;

    /**
     * A boxed Boolean; it starts as false, but a caller can set it to null, and unboxing it then
     * throws.
     */
    public Boolean isJGLOGIN=false;//是否保存极光推送的登录操作
    public int friendRequestCount=0;
    public String roomBg="http://cdn.app.example/screen/bg_chatroom_m.png";
    //保存当前聊天室
    public ChatRoomEntity currentChatRoomEntity;
    /**
     * Unlike the lists created inline, this one and gridMenuEntityList and homePageEffectBeanList
     * stay null until assigned, so readers must check for null.
     */
    public List<ChatRoomEntity> chatRoomEntityList;
    public List<EffectBean> effectBeanList = new ArrayList<>();//保存特效数据
    public HomePageEntity homePageEntity;//保存首页数据
    public List<HomePageNewEntity.IconBean> gridMenuEntityList;//gridView
    public HomePageNewEntity homePageNewEntity;//保存首页数据
    public List<EffectBean> homePageEffectBeanList;//保存首页数据的特效数据
    public Vibrator vibrator;
    /**
     * Starts at -1 rather than 0.
     */
    public int currentPosition = -1;
    public int meUnreadCount=0;//小蜜推荐未读数量
    public int systemNoticeCount=0;//系统通知未读数量
    /**
     * Private, so getInstace is the only way to obtain the object.
     */
    private RuntimeVariableUtils() {
        // 不做处理
    }
    public int unreadMsgCount=0;//好友消息未读数量

    //保存圈子用户头像数据
    public Map<String, String> headMap = new HashMap<>();

    //保存数据标记为缓存数据缓存
    public String cacheFramePath="";//保存帧动画缓存地址
    public String cacheSoundPath="";//保存声波缓存地址
    //当前保存的动物数据
    //正在下载或者未下载的未缓存的其他动物数据
    public List<CacheDataBaseAnimalEntity> cacheDataBaseAnimalEntityList=new ArrayList<>();

    //当前已经下载完毕的缓存列表
    public ArrayList<String> cacheAnimalEntityList=new ArrayList<>();

    //当前效果数据
    public Map<String, List<EffectBean>> effectListMap=new HashMap<>();//特效集合
    /**
     * Empty string, not null, until a scan result is stored.
     */
    public String scnnerImg="";//扫描的二维码地址


    //当前广告播放数量

    public int AdCount = 0;
    //登录成功统计广告次数
    public int currentOpenAdCount = 0;

    //免费体验的动物
    public Map<String,Boolean> freeTryUseMap = new HashMap<>();

    /**
     * Starts at 0 and changes only by direct assignment.
     */
    public int currentPage = 0;
}
