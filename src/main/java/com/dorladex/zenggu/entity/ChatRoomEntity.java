package com.dorladex.zenggu.entity;

/**
 * A chat room: its id and topic name, its list image, the IM room id (chatid) and the background
 * shown inside the room.
 */
public class ChatRoomEntity {

    private String id;
    private String name;
    private String image;
    private long chatid;
    private String background;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public long getChatid() {
        return chatid;
    }

    public String getBackground() {
        return background;
    }
}
