# Writes the Koin modules for definitions that the tree asks for and no other module holds
# (app.di5.module, app.di5.featureModule, app.personallist3.module), from target/need.json.
import json,re,os
need=json.load(open('target/need.json'))
files={}
def pkg(path):
    t=open(path,errors='ignore').read()
    m=re.search(r'^package\s+([\w.]+)',t,re.M); return m.group(1) if m else ''
kinds={}
for d,_,fs in os.walk('src/main/java'):
    for f in fs:
        if f.endswith('.kt') or f.endswith('.java'):
            p=os.path.join(d,f); t=open(p,errors='ignore').read()
            for m in re.finditer(r'^\s*(?:public |internal |private )?((?:sealed |abstract |open |data |fun |enum |annotation )*)(class|interface|object)\s+([A-Z]\w*)',t,re.M):
                k='enum' if 'enum' in m.group(1) else 'data' if 'data' in m.group(1) else 'abstract' if ('abstract' in m.group(1) or 'sealed' in m.group(1)) else m.group(2)
                kinds.setdefault(m.group(3),k)
SKIP={'PreferencesMediaStorage','GetCustomerAccessToken','FirebaseSource','BundleInCurrentListContract','BundleInAnyListContract'}
IMPL={'CompanionUserAgent':'AppUserAgent'}
PLAIN={'String','Int','Long','Boolean','Double','Float'}
def implpath(name):
    for d,_,fs in os.walk('src/main/java'):
        for f in fs:
            if f.endswith('.kt') or f.endswith('.java'):
                p=os.path.join(d,f)
                if re.search(r'(class|object)\s+%s\b'%name,open(p,errors='ignore').read()): return p
excl=set(l.split()[0] for l in open('build/excluded-sources.txt') if l.startswith('src/'))
defs={'module':[],'featureModule':[],'personallist3':[]}
imports={'module':set(),'featureModule':set(),'personallist3':set()}
for x in sorted(need,key=lambda x:x['name']):
    n=x['name']
    if n in SKIP or x['kind'] not in ('class','interface'): continue
    impl=IMPL.get(n,x['impl'])
    if not impl: continue
    ip=x['implfile'] if impl==x['impl'] else implpath(impl)
    if x['excl'] or (ip in excl) or not ip: continue
    params=x['params'] if impl==x['impl'] else [('context','Context',False,False),('appVersionProvider','BuildInfo',False,False)]
    if params is None:
        src=open(ip,errors='ignore').read() if ip.endswith('.kt') else ''
        if re.search(r'class\s+%s\s*(\{|\n)'%impl,src): params=[]
        else: continue
    args=[];k=0;named=any(p[2] for p in params)
    for pn,pt,dflt,nul in params:
        if dflt: continue
        if pt in PLAIN or kinds.get(pt) in ('enum','data','abstract') or pt.endswith('Args'):
            v=f'params.get({k})'; k+=1
        else: v='get()'
        args.append(f'{pn} = {v}' if named else v)
    lam='params -> ' if k else ''
    isvm=impl.endswith('ViewModel') or any(str(u).endswith('ViewModel') for u in x.get('sups',[]))
    where='featureModule' if isvm else ('personallist3' if ip.startswith('src/main/java/app/personallist3/') else 'module')
    call=f'{impl}({", ".join(args)})'
    if isvm: line=f'viewModel {{ {lam}{call} }}'
    else:
        fac=re.search(r'(UseCase|Action|Fetcher|Refresher|Checker|Decoder|Tracker\d*|Token|Cache|Search|Promotions|Tix|Store)$',impl) and not impl.startswith('Tracking')
        kind='factory' if fac else 'single'
        bound=f'<{n}>' if impl!=n else ''
        line=f'{kind}{bound} {{ {lam}{call} }}'
    defs[where].append(line)
    imports[where].add(pkg(ip)+'.'+impl)
    if impl!=n: imports[where].add(pkg(x['file'])+'.'+n)
have={re.search(r'<(\w+)>',l).group(1) for l in defs['personallist3'] if '<' in l}
for f in sorted(os.listdir('src/main/java/app/personallist3')):
    fp='src/main/java/app/personallist3/'+f; t=open(fp).read()
    m=re.search(r'^interface (\w+)',t,re.M)
    if not m or m.group(1) in have or m.group(1) in ('BundleInCurrentListContract','BundleInAnyListContract'): continue
    for g in sorted(os.listdir('src/main/java/app/personallist3')):
        gp='src/main/java/app/personallist3/'+g; u=open(gp).read()
        mm=re.search(r'class (\w+)\s*(?:constructor)?\(([^)]*)\)\s*:\s*%s\b'%m.group(1),u,re.S)
        if mm and gp not in excl:
            n=len([x for x in mm.group(2).split(',') if ':' in x])
            defs['personallist3'].append(f'factory<{m.group(1)}> {{ {mm.group(1)}({", ".join(["get()"]*n)}) }}')
if True:
    defs['personallist3'].append('single<BundleInCurrentListContract> { CurrentListBundleChecker(get()) }')
    defs['personallist3'].append('single<BundleInAnyListContract> { AnyListBundleChecker(get()) }')
    imports['personallist3']|={'app.personallist3.CurrentListBundleChecker','app.personallist3.AnyListBundleChecker'}
    defs['module'].append('single<app.customer.BundleInCurrentListContract> { UpdateCustomerAddressesUseCase(get()) }')
    imports['module'].add('app.customer.UpdateCustomerAddressesUseCase')
def imps(w,pk):
    return '\n'.join(f'import {i}' for i in sorted(imports[w]) if i.rsplit('.',1)[0]!=pk)
m='package app.di5\n\n'+imps('module','app.di5')+'\nimport org.koin.dsl.module\n\n'
m+='// The use cases, trackers and helpers that screens and the other modules inject and no other module\n// defines; their constructor arguments are resolved by type.\nval module = module {\n'+''.join(f'    {l}\n' for l in defs['module'])+'}\n'
open('src/main/java/app/di5/Module.kt','w').write(m)
m='package app.di5\n\n'+imps('featureModule','app.di5')+'\nimport org.koin.androidx.viewmodel.dsl.viewModel\nimport org.koin.dsl.module\n\n'
m+='// The view models of the screens. Arguments that a screen passes with parametersOf are taken from\n// params in the order the screen gives them; the rest are resolved by type.\nval featureModule = module {\n'+''.join(f'    {l}\n' for l in defs['featureModule'])+'}\n'
open('src/main/java/app/di5/FeatureModule.kt','w').write(m)
p='src/main/java/app/personallist3/BundleInCurrentListContract.kt'
t=open(p).read()
t=t.split('\n// The personal list contracts')[0].rstrip('\n')+'\n'
head,body=t.split('\n/**',1) if '\n/**' in t else (t,'')
hl=[l for l in head.split('\n') if l.startswith('import ')]
newimps=sorted(set(hl)|{f'import {i}' for i in imports['personallist3'] if i.rsplit('.',1)[0]!='app.personallist3'}|{'import org.koin.dsl.module'})
t='package app.personallist3\n\n'+'\n'.join(newimps)+'\n\n/**'+body
t+='\n// The personal list contracts, each bound to its use case.\nval module = module {\n'+''.join(f'    {l}\n' for l in defs['personallist3'])+'}\n'
open(p,'w').write(t)
for w in defs: print(w,len(defs[w]))
