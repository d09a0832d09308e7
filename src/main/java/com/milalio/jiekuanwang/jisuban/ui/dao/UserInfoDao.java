package com.milalio.jiekuanwang.jisuban.ui.dao;

import com.milalio.jiekuanwang.jisuban.ui.entity.PersonInfoBean;

import java.util.List;

/**
 * Local cache of PersonInfoBean.Datas rows, kept unique by userid.
 */
public interface UserInfoDao{
    /**
     * 增加用户个人信息
     * @param data
     */
    void addUserInfo(PersonInfoBean.Datas data);

    /**
     * 更新个人信息
     * @param data
     */
    void updateUserInfo(PersonInfoBean.Datas data, int userId);

    /**
     * 根据userid查询个人数据
     * @param userId
     * @return
     */
    PersonInfoBean.Datas findUserInfoById(int userId);

    /**
     * 获取数据
     * @return 缓存在本地的个人数据
     */
    List<PersonInfoBean.Datas> getUserInfo();
}
