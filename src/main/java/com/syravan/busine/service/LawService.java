package com.syravan.busine.service;

import com.syravan.base.service.BaseService;

import org.springframework.stereotype.Service;

/**
 * 执法管理相关
 * 
 */
@Service
public class LawService extends BaseService {

}
