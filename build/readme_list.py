#!/usr/bin/env python3
"""Prints the README's list of first-commit files kept out of the build, from pom.xml's build.excluded."""
import collections, os, re
root = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
pom = open(os.path.join(root, 'pom.xml')).read()
paths = re.search(r'<build.excluded>(.*?)</build.excluded>', pom, re.S).group(1).split()
by_dir = collections.defaultdict(list)
for p in paths:
    d, f = os.path.split(p)
    by_dir[d].append(f)
print(f'{len(paths)} files, by folder under src/main/java:\n')
for d in sorted(by_dir):
    print(f'- `{d}/`: ' + ', '.join(sorted(by_dir[d])))
