package com.syravan.base.service;

import org.springframework.stereotype.Service;

/**
 * 系统用户相关
 */
@Service
public class SysUsersService extends BaseService {

}
