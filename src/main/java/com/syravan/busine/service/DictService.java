/*
 * A Spring service that adds nothing to BaseService, so callers use only its inherited methods.
 */
package com.syravan.busine.service;

import com.syravan.base.service.BaseService;

import org.springframework.stereotype.Service;

@Service
public class DictService extends BaseService {

}
