package com.drarevel.android.service.approve;

import com.drarevel.android.serviceloader.IProvider;

import java.util.Map;

/**
 * Every call takes an id together with approveFrom, so a read should pass the same pair that the
 * write used.
 */
public interface IApproveDataProvider extends IProvider {


    /**
     * 设置单条点赞数
     * @param approveId 点赞id
     * @param approveNum 点赞数量
     * @param approveFrom 点赞来源
     */
    boolean setApproveNum(long approveId,int approveNum,String approveFrom);

    /**
     * 设置多条点赞数
     * @param approveIdNum 点赞id集合 key:点赞id val:点赞数量
     * @param approveFrom 点赞来源
     */
    boolean setApproveNums(Map<Long,Integer> approveIdNum,String approveFrom);


    /**
     * 设置点赞数+1
     * @param approveId 点赞id
     * @param approveFrom 点赞来源
     */
    boolean increaseApproveNum(long approveId,String approveFrom);

    /**
     * 设置点赞数-1
     * @param approveId 点赞id
     * @param approveFrom 点赞来源
     */
    boolean decreaseApproveNum(long approveId,String approveFrom);

    /**
     * 获取点赞数量
     * @param approveId 点赞id
     * @param approveFrom 点赞来源
     * @return 点赞数量
     */
    int getApproveNum(long approveId,String approveFrom);

    /**
     * 设置单条本人点赞状态
     * @param approveId 点赞id
     * @param approveState 本人是否已点赞
     * @param approveFrom 点赞来源
     */
    boolean setMyApproveState(long approveId,boolean approveState,String approveFrom);


    /**
     * 设置多条本人点赞状态
     * @param approveIdState 点赞id集合 key:点赞id val:本人点赞状态
     * @param approveFrom 点赞来源
     */
    boolean setMyApproveStates(Map<Long,Boolean> approveIdState,String approveFrom);


    /**
     * 获取点赞状态
     * @param approveId 点赞id
     * @param approveFrom 点赞来源
     * @return 本人是否已点赞
     */
    boolean getMyApproveState(long approveId,String approveFrom);
}
