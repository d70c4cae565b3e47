package com.example.module.common.cn;

/**
 * 联系人列表的一行（UserList 接口的 rows）
 */
public class Contact {
}
