package com.dorladex.zenggu.chatmodule.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.im.android.api.ContactManager;
import cn.jpush.im.android.api.callback.GetUserInfoListCallback;
import cn.jpush.im.android.api.model.UserInfo;

import com.dorladex.zenggu.R;
import com.dorladex.zenggu.activity.ChatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Contacts tab of the chat hub: the logged-in user's IM friends, by nickname. Tapping one opens the
 * chat with that friend. The list is read again each time the tab comes back into view.
 */
public class ContactFragment extends Fragment {

    ListView contact_list;
    TextView no_contact;
    private final List<UserInfo> friends = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact, container, false);
        contact_list = (ListView) view.findViewById(R.id.contact_list);
        no_contact = (TextView) view.findViewById(R.id.no_contact);
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        contact_list.setAdapter(adapter);
        contact_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("targetId", friends.get(position).getUserName());
                intent.putExtra("head", "");
                intent.setClass(getActivity(), ChatActivity.class);
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadFriends();
    }

    private void loadFriends() {
        ContactManager.getFriendList(new GetUserInfoListCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage, List<UserInfo> userInfoList) {
                if (adapter == null || getActivity() == null) {
                    return;
                }
                friends.clear();
                adapter.clear();
                if (responseCode == 0) {
                    for (UserInfo info : userInfoList) {
                        friends.add(info);
                        adapter.add(info.getNickname() != null && !info.getNickname().equals("") ? info.getNickname() : info.getUserName());
                    }
                }
                no_contact.setVisibility(friends.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }
}
