package com.ixdevia.blebiz;

/**
 * R文件 <br> 
 * <p>
 * 
 * 资源引用包含以下几种使用方式:
 * <li>在源代码中: 使用"R.资源类型.资源名"访问,
 * 例如: <code>R.drawable.icon</code>
 * <li>在xml中: 使用"@[package:]资源类型/资源名"访问, 例如:
 * <code>@string/lablename</code> com.demo.test需要访问com.demo.lib中的资源,
 * 则使用<code>@com.demo.lib:string/lablename</code>
 * <li>在java代码中调用Resources相关方法访问:
 * <code>Resources.getIdentifier(String name, String defType,String defPackage)</code>
 * 
 *
 */
public final class R$id {

	/**
	 * Referenced as R.id.layout_content. The value must match the id in the compiled resources.
	 */
	public static final int layout_content = 2131624176;
}
